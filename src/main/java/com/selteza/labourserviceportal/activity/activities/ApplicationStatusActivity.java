/*
 * Reads its extras in onCreate and starts with the record panels hidden. The status button checks
 * the typed number and calls getStatus. The server's reply is passed to showRecord, which fills
 * the panels and stores the record's Id in docketNumber. The inspection button reads that field,
 * so it depends on showRecord having run successfully first. hideRecord clears the field and the
 * panels before each new record is shown and after each failure.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.databinding.ActivityApplicationStatusBinding;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Looks up a registration by its number at the status URL it was given and shows the record.
 * Citizens ("ca" 1) only see the status; inspectors ("ca" 2) can then start the inspection of
 * that establishment.
 */
public class ApplicationStatusActivity extends BaseActivity {

    /**
     * Bound in onCreate. It must be set before hideRecord or showRecord touches any view.
     */
    ActivityApplicationStatusBinding binding;
    String url, docketNumber;
    /**
     * ca picks the viewer role and is read once in onCreate. actionType is only passed on to
     * InspectionActivity.
     */
    int ca, actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApplicationStatusBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // With no "ca" extra the screen acts as the citizen view (1), so the inspection button
        // never shows.
        ca = getIntent().getIntExtra("ca", 1);
        url = getIntent().getStringExtra("url");
        // Defaults to 0 when the caller supplies no action type.
        actionType = getIntent().getIntExtra("actionType", 0);
        // Hides the panels and the inspection button, which stay hidden until a lookup succeeds.
        hideRecord();

        binding.btnGetStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                // Trimming makes a number made only of spaces count as empty, so it triggers the
                // alert instead of a request.
                String regNo = binding.etRegiNo.getText().toString().trim();
                if (regNo.length() == 0)
                    showAlert(ApplicationStatusActivity.this, "Alert", "Please enter registration number");
                else
                    getStatus(regNo);
            }
        });

        // Visible only in inspector mode, once a record is shown; its Id is the docket the photo
        // is uploaded against.
        binding.btnStartInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewClick);
                Intent intent = new Intent(ApplicationStatusActivity.this, InspectionActivity.class);
                intent.putExtra("actionType", actionType);
                // The key is spelled "doketNumber", and InspectionActivity must read that exact
                // key. The value is whatever Id the last successful showRecord stored.
                intent.putExtra("doketNumber", docketNumber);
                startActivity(intent);
            }
        });
    }

    public void getStatus(String regNo) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("RegNo", regNo);
        client.setTimeout(60000); // 60 second timeout
        showProgress(this, "Please wait...");
        // The registration number goes out as the RegNo query parameter on the URL passed in by
        // the caller.
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                stopProgress();
                // A successful HTTP status can still carry an {"Error"} body, so showRecord, not
                // this handler, decides what is shown.
                showRecord(res);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                stopProgress();
                // Clears any earlier record so a failed lookup does not leave old data or its
                // docket on screen.
                hideRecord();
                showAlert(ApplicationStatusActivity.this, "Alert", "Unable to get status, please try again");
            }
        });
    }

    /**
     * Expects {"Id","Name","OwnerName","Address","District","BusinessType","AppliedFor",
     * "CurrentStatus"}, or {"Error": message} when no record matches.
     */
    public void showRecord(String res) {
        // Clearing first means an Error reply or a parse failure both end with the panels hidden.
        hideRecord();
        try {
            JSONObject record = new JSONObject(res);
            // Checked before any field is read, so a no-match reply shows the server's message
            // instead of failing on the missing keys.
            if (record.has("Error")) {
                showAlert(this, "Alert", record.getString("Error"));
                return;
            }
            // getString throws if a key is absent. The catch below then shows the generic alert,
            // and the panels stay hidden because they are made visible only after every field has
            // been read.
            docketNumber = record.getString("Id");
            binding.tvName.setText(record.getString("Name"));
            binding.tvOwnerName.setText(record.getString("OwnerName"));
            binding.tvAddress.setText(record.getString("Address"));
            binding.tvDistrict.setText(record.getString("District"));
            binding.tvBusinessType.setText(record.getString("BusinessType"));
            binding.tvAppliedFor.setText(record.getString("AppliedFor"));
            binding.tvCurrentStatus.setText(record.getString("CurrentStatus"));
            binding.llMemberProfile.setVisibility(View.VISIBLE);
            binding.tlMemberProfile.setVisibility(View.VISIBLE);
            // Only inspectors (ca 2) get the button. Any other ca value hides it.
            binding.btnStartInspection.setVisibility(ca == 2 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Catches both a body that is not JSON and a missing field.
            e.printStackTrace();
            showAlert(this, "Alert", "Unable to get status, please try again");
        }
    }

    // A failed or new lookup must not leave an earlier record (and its docket) on screen.
    private void hideRecord() {
        docketNumber = null;
        binding.llMemberProfile.setVisibility(View.GONE);
        binding.tlMemberProfile.setVisibility(View.GONE);
        binding.btnStartInspection.setVisibility(View.GONE);
    }
}
