package com.selteza.labourserviceportal.activity.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the body of an HTTP GET into a file or a stream.
 */
public class FileDownloader {

    /**
     * Returns only when the whole body was written; a non-2xx reply or any IO failure throws.
     */
    public static void downloadFile(String fileUrl, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            download(fileUrl, out);
        }
    }

    /**
     * Copies the body of a GET of fileUrl into out; a non-2xx reply or any IO failure throws.
     */
    public static void download(String fileUrl, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299)
                throw new IOException("HTTP " + code + " for " + fileUrl);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
