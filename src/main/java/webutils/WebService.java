package webutils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the factory licensing service. Each call returns the reply body as text, or null when the
 * request fails or the reply is not 2xx.
 */
public class WebService {

    public static final String TRACK_APPLICATION_URL = "http://portal.example/WebServices/FactoryService.asmx/TrackApplication";
    public static final String DOWNLOAD_CERTIFICATE_URL = "http://portal.example/WebServices/FactoryService.asmx/DownloadCertificate";

    /**
     * The application's status, as text holding
     * "Table=anyType{ApplicationNo=..; FactoryName=..; ...; Action=..; }".
     */
    public static String invokeTrackApplication(String appNo) {
        try {
            return get(TRACK_APPLICATION_URL + "?ApplicationNo=" + URLEncoder.encode(appNo, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The certificate PDF, base64 encoded; flag is the licence status shown by the track call.
     */
    public static String invokeFactoryAppDownload(String appNo, String flag) {
        try {
            return get(DOWNLOAD_CERTIFICATE_URL + "?ApplicationNo=" + URLEncoder.encode(appNo, "UTF-8")
                    + "&Flag=" + URLEncoder.encode(flag, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299)
                return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
