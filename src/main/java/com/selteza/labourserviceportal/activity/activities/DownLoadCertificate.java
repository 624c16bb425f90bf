/*
 * Collects a registration number and password, then opens the certificate in PDFViewerActivity by
 * appending both, URI-encoded, to the base URL supplied by the launching intent. A horizontal
 * ProgressDialog is shown around that hand-off and dismissed as soon as the viewer is started. A
 * second path, downloadFile, streams a PDF to app-specific external storage and reports percent
 * progress through the main-thread handler. When the file is complete, it opens the file through a
 * content URI in whatever app views PDFs.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.MyFileProvider;

import in.nic.bhopal.pdfviewer.PDFViewerActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadCertificate extends BaseActivity {
    ProgressDialog progress;
    String url;
    EditText etRegiNo, etPassword;
    Button btnDownloadCertificate;
    String regNo, password;
    TextView cur_val;
    /**
     * Running byte count and expected length of the download; their ratio gives the percentage
     * sent to handler.
     */
    int downloadedSize = 0;
    int totalSize = 0;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_certificate);


        initializeViews();

        makeActionOverflowMenuShown();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true); //show or hide the default home button

        actionBar.setIcon(R.mipmap.labour_hdpi);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));

        // The launching intent must carry a "url" extra; getExtras() on an intent without extras
        // returns null, and this line then fails.
        url = getIntent().getExtras().getString("url");
        btnDownloadCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkETValidation(etRegiNo) && checkETValidation(etPassword)) {
                    regNo = etRegiNo.getText().toString();
                    password = etPassword.getText().toString();
                    showProgress();
                    downloadCertificate();
                } else {
                    showAlert(DownLoadCertificate.this, "Alert", "Please enter valid registration no. or password");
                }
                // Both fields are cleared whether the input was accepted or rejected, so a
                // rejected entry must be typed again.
                etRegiNo.setText("");
                etPassword.setText("");
            }
        });
        // Bound to the main looper so a download running on another thread can still update the
        // dialog; msg.what carries the percent, 0 to 100.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                progress.setProgress(msg.what);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_down_load_certificate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initializeViews() {
        etRegiNo = findViewById(R.id.etRegistrationNumber);
        etPassword = findViewById(R.id.etPassword);
        btnDownloadCertificate = findViewById(R.id.btnDownload);
    }


    public void downloadCertificate() {
        Intent intent = new Intent(this, PDFViewerActivity.class);
        // Uri.encode escapes characters such as '&' or spaces so they cannot break the query; for
        // example regNo "A 1" is sent as RegNo=A%201.
        intent.putExtra("url", url + "?RegNo=" + Uri.encode(regNo) + "&SecKey=" + Uri.encode(password));
        intent.putExtra("APPLICATION_ID", "com.selteza.labourserviceportal");
        startActivity(intent);
        // The dialog closes as soon as the viewer activity is started, not when the PDF has
        // loaded.
        hideProgress();
    }


    void downloadFile(String fileURL) {
        try {
            String fileName = "reg_cert" + System.currentTimeMillis() + ".pdf";
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();
            // Each call gets a unique name from the millisecond timestamp, written under the
            // app-specific external files directory.
            String pathToWrite = getExternalFilesDir(null).getAbsolutePath() + File.separator + fileName;
            FileOutputStream f = new FileOutputStream(pathToWrite);

            // The bytes come from a second stream opened on the same URL; c serves only for the
            // content length.
            InputStream in = new BufferedInputStream(u.openStream());

            totalSize = c.getContentLength();
            progress.setMax(100);
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = in.read(buffer)) != -1) {
                f.write(buffer, 0, len1);
                downloadedSize += len1;

                // Percent done, computed in long so downloadedSize * 100 cannot overflow int for
                // files beyond about 21 MB; e.g. 51200 of 204800 bytes gives 25.
                handler.sendEmptyMessage((int) (downloadedSize * 100L / totalSize));
            }

            f.close();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
            // Runs after the file is closed, so the viewer reads the complete PDF.
            viewPDF(pathToWrite);
        } catch (Exception e) {
            showError("Error : MalformedURLException " + e);
            e.printStackTrace();
        }
    }

    public void viewPDF(String path) {
        File pdfFile = new File(path);

        // Wraps the private file in a content URI whose authority is the package name plus
        // ".provider", which must match the provider registered for MyFileProvider.
        Uri uri = MyFileProvider.getUriForFile(DownLoadCertificate.this,
                getApplicationContext().getPackageName() + ".provider", pdfFile);

        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(uri, "application/pdf");
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            // startActivity throws when no installed app handles application/pdf; the toast is
            // posted to the UI thread because downloadFile also calls this method.
            startActivity(target);
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DownLoadCertificate.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Posts to the UI thread so download code running on a background thread can call it.
     */
    void showError(final String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownLoadCertificate.this, err, Toast.LENGTH_LONG).show();
            }
        });
    }

    //display progress
    public void showProgress() {

        progress = new ProgressDialog(this);
        progress.setProgress(0);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("Download, Please wait...");
        progress.show();
    }

    //hide progress
    public void hideProgress() {
        // Must be preceded by showProgress, the only place progress is assigned.
        progress.dismiss();
    }
}
