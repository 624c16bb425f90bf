package com.selteza.labourserviceportal.activity.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.databinding.AlertBinding;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Superclass of every screen: the tap animation, the device id, the alert and progress dialogs,
 * input and network checks, and the action bar set-up shared by all activities.
 */
public class BaseActivity extends AppCompatActivity {

    View root;
    Animation viewClick;
    String imei;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewClick = AnimationUtils.loadAnimation(this, R.anim.view_click);
        imei = readDeviceId();
    }

    /**
     * The IMEI when READ_PHONE_STATE is granted and the platform still hands it out (API 29+
     * refuses it to ordinary apps), otherwise the ANDROID_ID.
     */
    private String readDeviceId() {
        String id = null;
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                id = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Log.d("Imei", String.valueOf(e.getMessage()));
        }
        if (id == null)
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return id;
    }

    public void showAlert(Context context, String title, String message) {
        showDialog(context, title, message, 0);
    }

    /**
     * Alert "with close": flag 1 finishes this activity when OK is pressed.
     */
    public void showAlertWC(Context context, String title, String message, int flag) {
        showDialog(context, title, message, flag);
    }

    /**
     * Shows the alert layout with a title, a message and an OK button. Flag 1 finishes this
     * activity when OK is pressed; any other flag only closes the dialog.
     */
    public void showDialog(Context context, String title, String message, final int flag) {
        AlertBinding alertBinding = AlertBinding.inflate(LayoutInflater.from(context));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(alertBinding.getRoot())
                .setCancelable(false)
                .create();
        alertBinding.tvTitle.setText(title);
        alertBinding.textDialog.setText(message);
        alertBinding.btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (flag == 1)
                    finish();
            }
        });
        dialog.show();
    }

    public void showProgress(Context context, String message) {
        stopProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void stopProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * False, with an error mark on the field, when it is empty or blank.
     */
    public boolean checkETValidation(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError("Please fill this field");
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * False while the prompt item (position 0) is selected.
     */
    public boolean checkSpinnerValidation(Spinner spinner) {
        if (spinner.getSelectedItemPosition() > 0)
            return true;
        if (spinner.getSelectedView() instanceof TextView)
            ((TextView) spinner.getSelectedView()).setError("Please select");
        return false;
    }

    public boolean isHaveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void makeActionOverflowMenuShown() {
        // Forces the overflow menu to show even on devices with a hardware menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            Log.d("Problem", String.valueOf(e.getLocalizedMessage()));
        }
    }

    /**
     * Gives the action bar the app icon and colour of every screen; homeAsUp adds the up arrow.
     */
    public void setToolbar(boolean homeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.labour_hdpi);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFEEC621")));
    }

    /**
     * Receives the JSON array a list screen asked for.
     */
    protected interface JsonArrayCallback {
        void onArray(JSONArray array) throws JSONException;
    }

    /**
     * GETs url (60 s timeout, progress shown) and hands the body, parsed as a JSON array, to
     * callback. A failed request, a body that is not an array, or a callback error shows
     * failMessage.
     */
    protected void loadJsonArray(String url, final String failMessage, final JsonArrayCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        showProgress(this, "Please wait...");
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                stopProgress();
                try {
                    callback.onArray(new JSONArray(res));
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlert(BaseActivity.this, "Alert", failMessage);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                stopProgress();
                showAlert(BaseActivity.this, "Alert", failMessage);
            }
        });
    }
}
