/*
 * Looks up a union registration by the number the user types and shows its details. A button click
 * first runs the field validation, then sends a GET request with the number as "RegID". If the
 * reply text contains "SUCCESS", the first record of the JSON "Rows" array is formatted as an HTML
 * table and shown in the WebView. A network failure or a reply that cannot be parsed opens an
 * alert dialog instead.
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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnionRegistrationStatus extends BaseActivity {

	EditText etRegNum;
	Button btnViewStatus;
	WebView wvStatus;
	TextView tvStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_registration_status);
		
		// This must run before the click listener is attached, because the listener and the
		// request read fields that stay null until this call assigns them.
		initialiseViews();	
		makeActionOverflowMenuShown();
		
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowHomeEnabled(true);
		bar.setIcon(R.mipmap.labour_hdpi);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
		
		btnViewStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request is sent only when checkETValidation accepts the registration field;
				// otherwise the click does nothing here.
				if(checkETValidation(etRegNum))
				{
					getUnionRegStatus();
				}				
			}
		});
	}
	

	public void initialiseViews()
	{
		etRegNum = findViewById(R.id.etRegNumUnion);
		btnViewStatus = findViewById(R.id.btnStatusUnion);
		wvStatus = findViewById(R.id.wvStatusUnion);
	}

	
	public void getUnionRegStatus()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The field's current text goes out as the RegID query parameter.
		params.put("RegID", etRegNum.getText());
		client.setTimeout(30000); //30 seconds
		// Both callbacks call stopProgress, so the progress indicator is cleared whether the
		// request succeeds or fails.
		showProgress(UnionRegistrationStatus.this, "Getting status...");
		client.get(AppConstant.UNI_STA_URL, params,new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				
				stopProgress();
				// A null reply, or one without "SUCCESS", stops the progress indicator but shows
				// neither a table nor a dialog.
				if(responseString != null && responseString.contains("SUCCESS"))
					parseStatusData(responseString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				stopProgress();
				showDialog(UnionRegistrationStatus.this, "Alert","Unable to get status from server",0);
			}
		});
	}
	
	public void parseStatusData(String data)
	{
		try
		{
			JSONObject jsonObj = new JSONObject(data);
			// Only element 0 is displayed. An empty array makes getJSONObject(0) throw, which
			// lands in the catch below.
			JSONArray resultArray = jsonObj.getJSONArray("Rows");
			JSONObject object = resultArray.getJSONObject(0);
			// Every string value passes through htmlEncode, so characters such as < or & in server
			// data show as text and do not become markup. ID is read with getInt, and any missing
			// key throws into the catch.
			String result = "<table border=\"1\" width=\"100%\"><col align=\"right\"><tr><td>यूनियन आई.डी</td><td>"+object.getInt("ID")+"</td></tr>"
						+"<tr><td>यूनियन</td><td>"+TextUtils.htmlEncode(object.getString("UnionNameHi"))+"</td></tr>"
						+"<tr><td>पता</td><td>"+TextUtils.htmlEncode(object.getString("RegisteredUnionAddress"))+"</td></tr>"
						+"<tr><td>यूनियन व्यवसाय</td><td>"+TextUtils.htmlEncode(object.getString("UnionProfession"))+"</td></tr>"
						+"<tr><td>आवेदक नाम</td><td>"+TextUtils.htmlEncode(object.getString("ApplicantName"))+"</td></tr>"
						+"<tr><td>आवेदक का मेल आई.डी</td><td>"+TextUtils.htmlEncode(object.getString("Email"))+"</td></tr>"
						+"<tr><td>आवेदक पता</td><td>"+TextUtils.htmlEncode(object.getString("ApplicantAddress"))+"</td></tr>"
						+"<tr><td>आवेदन की स्थिति</td><td><font color=#cc0029>"+TextUtils.htmlEncode(object.getString("AppStatus"))+"</font></td></tr>"
						+"<tr><td>रिमार्क</td><td>"+TextUtils.htmlEncode(object.getString("DocAccRejObjRemarks")) +"</td></tr></table>";
			// The page loads as UTF-8 HTML with no base or history URL, so the Devanagari labels
			// render correctly.
			wvStatus.loadDataWithBaseURL(null, result, "text/html","utf-8",null);
		}
		catch(Exception e)
		{
			// Every parse problem ends here with the same message: bad JSON, no "Rows", an empty
			// array, a missing field or a non-integer ID.
			showDialog(UnionRegistrationStatus.this, "Alert","Data is not in proper format",0);
		}
	}
}
