/*
 * Looks up a factory application by number and, once it is found, offers its certificate for
 * download. GetAppStatus calls WebService.invokeTrackApplication on a background thread, cuts the
 * first Table=anyType{...} block out of the reply and splits it into key=value pairs read by
 * position. It fills a Factory, and onPostExecute copies that into the table views. The licence
 * status from that lookup is kept in flag and sent with the application number by
 * DownloadAppCertificate to invokeFactoryAppDownload, whose Base64 reply createPdf decodes and
 * writes to a fixed file on external storage.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.Factory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import webutils.WebService;

public class FactoryActivity extends BaseActivity {

    Button btnTrackStatus, btnDownloadApplication;
    EditText etAppNo;
    TableLayout tl;
    TextView tvAppNo, tvFactoryName, tvFactoryAddress, tvFactoryDistrict, tvFactoryOwnerName, tvHazardusType, tvLicenceStatus, tvAction;
    /**
     * Licence status from the last successful lookup; sent as the second argument of the
     * certificate download.
     */
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initializeView();
        // The results table and download button stay hidden until a lookup succeeds, so flag is
        // set before any download can be started.
        tl.setVisibility(View.GONE);
        btnDownloadApplication.setVisibility(View.GONE);
        btnTrackStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkETValidation(etAppNo))
                    new GetAppStatus().execute(etAppNo.getText().toString());
                else
                    showAlert(FactoryActivity.this, "Alert", "Please enter Application number");
            }
        });

        btnDownloadApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the application number from the field at click time, together with the
                // licence status kept in flag.
                new DownloadAppCertificate().execute(etAppNo.getText().toString(), flag);
            }
        });
    }

    //Initialize Views
    public void initializeView() {
        btnTrackStatus = findViewById(R.id.btnGetStatusFactory);
        btnDownloadApplication = findViewById(R.id.btnDownloadApplication);
        etAppNo = findViewById(R.id.etAppNo);
        tl = findViewById(R.id.tlAppStatus);
        tvAppNo = findViewById(R.id.tvAppNo);
        tvFactoryName = findViewById(R.id.tvFactoryName);
        tvFactoryAddress = findViewById(R.id.tvFactoryAddress);
        tvFactoryDistrict = findViewById(R.id.tvFactoryDistrict);
        tvFactoryOwnerName = findViewById(R.id.tvFactoryOwnerName);
        tvHazardusType = findViewById(R.id.tvhazardusType);
        tvLicenceStatus = findViewById(R.id.tvLicenceStatus);
        tvAction = findViewById(R.id.tvAction);
    }

    public class GetAppStatus extends AsyncTask<String, Void, Factory> {
        private ProgressDialog pDialog = new ProgressDialog(FactoryActivity.this);

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setTitle("Please Wait, Tracking status...");
            pDialog.show();
        }

        @Override
        protected Factory doInBackground(String... params) {
            Factory factory = new Factory();
            String appNo = params[0];
            String response = WebService.invokeTrackApplication(appNo);
            try {
                // When the response is null nothing is parsed, and isSuccess keeps whatever
                // default Factory gives it.
                if (response != null) {
                    //Table=anyType{ApplicationNo=...; FactoryName=...; Address=...; FactoryDISTName=...; FactoryOwnerName=...; HazardusDist=...; LicenceStatus=...; Action=...; }
                    response = response.substring(response.indexOf("Table=anyType"));
                    int cs = response.indexOf('{');
                    int ce = response.indexOf('}', cs);
                    // Keeps the text between '{' and '}' minus the character just before '}'; for
                    // "{A=1; B=2; }" this yields "A=1; B=2;", and split then drops the trailing
                    // empty piece.
                    response = response.substring(cs + 1, ce - 1);
                    // Fields are taken by position, not by key, so their order in the reply must
                    // match the setters below.
                    String[] arr = response.split(";");
                    factory.setApplicationNo(findValue(arr[0]));
                    factory.setFactoryName(findValue(arr[1]));
                    factory.setFactoryAddress(findValue(arr[2]));
                    factory.setFactoryDistrict(findValue(arr[3]));
                    factory.setFactoryOwnerName(findValue(arr[4]));
                    factory.setHazardusType(findValue(arr[5]));
                    factory.setLicenceStatus(findValue(arr[6]));
                    factory.setAction(findValue(arr[7]));
                    factory.setIsSuccess(true);
                }
            } catch (Exception e) {
                factory.setIsSuccess(false);
                factory.setMessage(e.getMessage());
            }
            return factory;
        }

        @Override
        protected void onPostExecute(Factory result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            if (result.isSuccess()) {
                tl.setVisibility(View.VISIBLE);
                btnDownloadApplication.setVisibility(View.VISIBLE);
                tvAppNo.setText(result.getApplicationNo());
                tvFactoryName.setText(result.getFactoryName());
                tvFactoryAddress.setText(result.getFactoryAddress());
                tvFactoryDistrict.setText(result.getFactoryDistrict());
                tvFactoryOwnerName.setText(result.getFactoryOwnerName());
                tvHazardusType.setText(result.getHazardusType());
                tvLicenceStatus.setText(result.getLicenceStatus());
                tvAction.setText(result.getAction());
                flag = result.getLicenceStatus();
            } else {
                showAlert(FactoryActivity.this, "Alert", "Error! Please check Application number");
            }
        }
    }

    /**
     * Returns the text after the first '=' and before any second one; e.g. " FactoryName=ABC"
     * gives "ABC". A pair with no '=' gives null, and "Key=" makes split return one element, so
     * elements[1] throws, which the catch in doInBackground turns into a failed result.
     */
    public String findValue(String pair) {
        String value = null;
        if (pair.indexOf('=') != -1) {
            String[] elements = pair.split("=");
            value = elements[1];
        }
        return value;
    }

    //download certificate
    public class DownloadAppCertificate extends AsyncTask<String, Void, Void> {
        private ProgressDialog pDialog = new ProgressDialog(FactoryActivity.this);

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setTitle("Please Wait, Downloading certificate...");
            // Not cancelable, so the user waits until the download finishes or fails.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            String appNo = params[0];
            String flag = params[1];
            String encodedPdf = WebService.invokeFactoryAppDownload(appNo, flag);

            // A null reply writes nothing, and the dialog is dismissed without any message.
            if (encodedPdf != null) {
                createPdf(encodedPdf);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    //create pdf
    public void createPdf(String encodedPdf) {
        byte[] pdfAsBytes = Base64.decode(encodedPdf, Base64.DEFAULT);

        InputStream input = new ByteArrayInputStream(pdfAsBytes);
        // Fixed name in the root of shared external storage, so each download overwrites the
        // previous certificate.
        File file = new File(Environment.getExternalStorageDirectory(), "FactoryCertificate.pdf");

        try {
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int size = 0;

            // Copies in 1024-byte chunks until read returns -1 at the end of the decoded bytes.
            while ((size = input.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }

            output.flush();
            output.close();
            input.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        }
    }
}
