/*
 * Signs a user in and keeps the session details in the "LoginPreference" shared preferences. The
 * login button checks connectivity and that both fields are filled, saves or clears the remembered
 * credentials, and then posts the user id and password to the login endpoint. The response text is
 * either shown as an error or parsed into a UserProfile. An authenticated profile has its user
 * name and district and office ids stored before the inspection type screen replaces this one.
 * onCreate reads the same remember flag and credential keys that the click handler writes, so
 * those key names must stay in step.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.AppConstant;
import com.selteza.labourserviceportal.activity.helper.UserProfile;
import com.selteza.labourserviceportal.databinding.ActivityLoginBinding;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * View binding created in onCreate; every field, checkbox and button is reached through it.
     */
    ActivityLoginBinding binding;
    /**
     * Preferences handle, fetched again before each write from the same named file.
     */
    SharedPreferences sharedpreferences;
    /**
     * One file holds both the remembered credentials and the session values written after a
     * successful login.
     */
    public static final String LOGIN_PREFERENCE = "LoginPreference";
    //Login credentials.
    String uId, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        // root is an inherited field and is set here before it is passed to setContentView.
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown(); //Get menu item always

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setIcon(R.mipmap.labour_hdpi);
        // Color.parseColor reads the eight-digit form as ARGB, so the leading FF makes the bar
        // fully opaque.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));

        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);

        // Defaults to false when nothing has been saved, which leaves both fields empty.
        boolean isRemember = sharedpreferences.getBoolean("IsRemember", false);
        if (isRemember) {
            binding.etLoginUserName.setText(sharedpreferences.getString("LoginId", ""));
            binding.etLoginPassword.setText(sharedpreferences.getString("Password", ""));
            binding.cbRememberLogin.setChecked(true);
        }
        binding.cbRememberLogin.setSelected(true);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the fields, so the empty-field alert appears only
                // when a network is available.
                if (!isHaveNetworkConnection()) {
                    showAlert(LoginActivity.this, "Alert", "Please check your internet connection");
                } else if (checkETValidation(binding.etLoginUserName) && checkETValidation(binding.etLoginPassword)) {
                    // Checked saves the typed text for the next launch; unchecked removes both
                    // values and clears the flag, so the next onCreate leaves the fields blank.
                    if (binding.cbRememberLogin.isChecked()) {
                        sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("LoginId", binding.etLoginUserName.getText().toString());
                        editor.putString("Password", binding.etLoginPassword.getText().toString());
                        editor.putBoolean("IsRemember", true);
                        editor.apply();
                    } else {
                        sharedpreferences.edit().remove("LoginId").remove("Password").putBoolean("IsRemember", false).apply();
                    }
                    // performLogin reads these fields, not the views, so they must be set before
                    // it is called.
                    uId = binding.etLoginUserName.getText().toString();
                    password = binding.etLoginPassword.getText().toString();

                    performLogin();
                } else {
                    showAlert(LoginActivity.this, "Alert", "Please enter user name and password");
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Get login
     * */
    public void performLogin() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // User and Passwd are the form field names sent in the POST body.
        params.put("User", uId);
        params.put("Passwd", password);
        // Both response callbacks call stopProgress first, so the dialog closes on success and on
        // failure.
        showProgress(LoginActivity.this, "Please wait...");
        client.post(AppConstant.LOGIN_URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                stopProgress();
                if (res != null) {
                    // Any body containing the text "Error" is treated as a rejection. For
                    // {"Error":"Bad password"}, "Bad password" is shown; a body that is not JSON
                    // or lacks that key gets the generic message.
                    if (res.contains("Error")) {
                        try {
                            showAlert(LoginActivity.this, "Alert", new JSONObject(res).getString("Error"));
                        } catch (Exception e) {
                            showAlert(LoginActivity.this, "Alert", "Unable to login, Please try again");
                        }
                    } else {
                        parseAndSaveUserData(res);
                    }
                } else {
                    showAlert(LoginActivity.this, "Alert", "Unable to login, Please try again");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                stopProgress();
                // When the server sends a body with a failure status, that raw text is shown as
                // the alert message.
                if (res != null) {
                    showAlert(LoginActivity.this, "Alert", res);
                } else {
                    showAlert(LoginActivity.this, "Alert", "Unable to login, Please try again");
                }
            }
        });
    }


    /*
     * Parse responsed data.
     * */
    public void parseAndSaveUserData(String res) {
        UserProfile requestProfile = new UserProfile();
        try {
            // A body that is not a JSON object throws here and ends in the catch block's generic
            // alert.
            JSONObject jsonObject = new JSONObject(res);
            if (res != null) {
                // getString and getBoolean throw when a key is missing, so all six keys are needed
                // to reach the authentication check.
                requestProfile.setUserName(jsonObject.getString("UserName"));
                requestProfile.setRole(jsonObject.getString("Role"));
                requestProfile.setMessage(jsonObject.getString("Message"));
                requestProfile.setOfficeId(jsonObject.getString("OfficeId"));
                requestProfile.setDistrictId(jsonObject.getString("DistrictId"));
                requestProfile.setAuthenticated(jsonObject.getBoolean("IsAuthenticated"));
            } else {
                showAlert(LoginActivity.this, "Alert", "Invalid credentials");
            }
            sharedpreferences = getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Only a true IsAuthenticated stores the session and moves on; false shows the alert
            // and keeps the user on this screen.
            if (requestProfile.isAuthenticated()) {
                editor.putString("UserName", requestProfile.getUserName());
                editor.putBoolean("IsLoggedIn", requestProfile.isAuthenticated());
                editor.putString("DID", requestProfile.getDistrictId());
                editor.putString("OfficeId", requestProfile.getOfficeId());
                editor.apply();
                startActivity(new Intent(LoginActivity.this, InspectionTypeActivity.class));
                // Finishing removes this screen from the back stack, so Back from the next screen
                // does not return to the login form.
                finish();
            } else {
                showAlert(LoginActivity.this, "Alert", "Invalid credentials");
            }
        } catch (Exception e) {
            Log.v("Exception", e.getMessage());
            showAlert(LoginActivity.this, "Alert", "Unable to login, Please try again");
        }

    }
}
