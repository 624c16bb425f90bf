/*
 * Looks up a grievance by the number typed in and shows its details as a small HTML table in a
 * WebView. onCreate wires the views and the action bar, and the status button calls
 * getGrievanceDetails. That method sends the number as ComplaintNo and renders the first row of
 * the reply. Transport failures show a network alert, and a malformed reply shows a general error
 * alert.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackGrievanceActivity extends BaseActivity {
    EditText etGrievanceID;
    Button btnGetStatus;
    /**
     * Holds the rendered table; each successful lookup replaces its whole content.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_grievance);
        // Must run before the click listener is set below, since btnGetStatus is null until then.
        initializeViews();
        makeActionOverflowMenuShown();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.labour_hdpi);
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#FFEEC621"));
        actionBar.setBackgroundDrawable(colorDrawable);

        btnGetStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGrievanceDetails();
            }
        });
    }

    public void initializeViews() {
        etGrievanceID = findViewById(R.id.etGrievanceID);
        btnGetStatus = findViewById(R.id.btnGetStatusGrievance);
        webView = findViewById(R.id.wvGrievanceDetails);
    }

    public void getGrievanceDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        // The field's current text goes out unchanged as ComplaintNo.
        rp.put("ComplaintNo", etGrievanceID.getText());
        client.setTimeout(1000 * 60);
        showProgress(this, "शिकायत की स्थिती प्राप्त की जा रही है");
        client.get(AppConstant.TRACK_GRIEVANCE_URL, rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String res) {
                stopProgress();
                // A null body only closes the progress dialog, and nothing further is shown.
                if (res != null) {
                    try {
                        JSONObject job = new JSONObject(res);
                        JSONObject jObj = job.getJSONObject("d");
                        JSONArray arr = jObj.getJSONArray("rows");
                        // Only the first row of d.rows is shown, and an empty rows array throws
                        // here and gives the error alert. Index 0 of the row is not read; indexes
                        // 1 to 7 fill the table rows in order, with 7, the status, shown in red.
                        JSONArray greArr = arr.getJSONArray(0);
                        // Server values are escaped before being placed into the HTML table
                        String strHTMl = "<table border=\"1\" width=\"100%\"><col align=\"right\">" +
                                "<tr><td>आवेदक का नाम</td><td>"+TextUtils.htmlEncode(greArr.getString(1))+"</td></tr>" +
                                "<tr><td>जिला</td><td>"+TextUtils.htmlEncode(greArr.getString(2))+"</td></tr>" +
                                "<tr><td>कहाँ पर बंधित है</td><td>"+TextUtils.htmlEncode(greArr.getString(3))+"</td></tr>" +
                                "<tr><td>शिकायत कर्ता का पता</td><td>"+TextUtils.htmlEncode(greArr.getString(4))+"</td></tr>" +
                                "<tr><td>बंधता का प्रकार</td><td>"+TextUtils.htmlEncode(greArr.getString(5))+"</td></tr>" +
                                "<tr><td>मोबाइल</td><td>"+TextUtils.htmlEncode(greArr.getString(6))+"</td></tr>" +
                                "<tr><td>शिकायत की स्थिती</td><td><font color=#cc0029>"+TextUtils.htmlEncode(greArr.getString(7))+"</font></td></tr>" +
                                "</table>";
                        // With a null base URL the page loads as about:blank, and the utf-8
                        // setting keeps the Hindi labels intact.
                        webView.loadDataWithBaseURL(null, strHTMl, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlert(TrackGrievanceActivity.this, "Alert",
                                "एरर, दुबारा प्रयाश करें");
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String res, Throwable throwable) {
                stopProgress();
                // Any transport failure or non-success status lands here and gets the network
                // alert.
                showAlert(TrackGrievanceActivity.this, "Alert",
                        "नेटवर्क एरर, दुबारा प्रयाश करें");
            }
        });


    }
}
