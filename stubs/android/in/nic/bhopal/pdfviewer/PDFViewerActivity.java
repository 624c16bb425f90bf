// Stand-in for in.nic.bhopal.pdfviewer.PDFViewerActivity (a PDF viewer library) because no package
// registry serves that library, so it cannot be fetched or built here.
// Written from this app's caller (DownLoadCertificate) only: it downloads the PDF and reports what it got as text.
package in.nic.bhopal.pdfviewer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Started with extras "url" (the PDF to fetch) and "APPLICATION_ID" (not needed here). Fetches
 * the url with a GET on a background thread into getFilesDir()/certificate.pdf, checks the file
 * starts with "%PDF", and shows in a TextView either "Saved <path> (<n> bytes)" or the failure:
 * "HTTP <code> <message>", "Not a PDF (<n> bytes)" (the file is then deleted) or "Failed: <error>".
 */
public class PDFViewerActivity extends AppCompatActivity {
    public static final String FILE_NAME = "certificate.pdf";

    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
        final String url = getIntent().getStringExtra("url");
        if (url == null) {
            text.setText("Failed: no url given");
            return;
        }
        text.setText("Downloading " + url);
        final File file = new File(getFilesDir(), FILE_NAME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                show(download(url, file));
            }
        }, "PDFViewerActivity-download").start();
    }

    private void show(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text.setText(message);
            }
        });
    }

    private static String download(String url, File file) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("GET");
            c.setConnectTimeout(60000);
            c.setReadTimeout(60000);
            int code = c.getResponseCode();
            if (code < 200 || code > 299) {
                return "HTTP " + code + " " + c.getResponseMessage();
            }
            long size = 0;
            byte[] head = new byte[4];
            InputStream in = c.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; size += n) {
                    for (int i = 0; i < n && size + i < 4; i++) {
                        head[(int) size + i] = buf[i];
                    }
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (size < 4 || !"%PDF".equals(new String(head, "ISO-8859-1"))) {
                file.delete();
                return "Not a PDF (" + size + " bytes)";
            }
            return "Saved " + file.getAbsolutePath() + " (" + size + " bytes)";
        } catch (IOException | RuntimeException e) {
            return "Failed: " + e;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
