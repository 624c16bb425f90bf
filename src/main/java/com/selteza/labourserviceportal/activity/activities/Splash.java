/*
 * Shows a start button that leads to MainActivity once the storage, fine location, camera and
 * phone-state permissions are held. All four are requested together when PermissionUtils says a
 * runtime request is needed. The grant callback under request code 12 either continues to
 * MainActivity or shows an alert, leaving the user on this screen to tap again.
 */
package com.selteza.labourserviceportal.activity.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selteza.labourserviceportal.R;
import com.selteza.labourserviceportal.activity.helper.PermissionUtils;

public class Splash extends BaseActivity {
    Button btnGo;
    private static final String[] GEOTAGGED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };
    private final int GEOTAGGED_PHOTO_STORAGE_PERMISSIONS = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        btnGo = findViewById(R.id.btnGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueIfPermissionAllowed();
            }
        });

    }


    private void continueIfPermissionAllowed() {
        // When shouldAskPermission returns false, no check is made and the app moves straight on.
        if (PermissionUtils.shouldAskPermission()) {
            if (PermissionUtils.isGeoTaggedPhotoStoringPermissionGranted(this))
                startMain();
            else PermissionUtils.requestPermissions(this,
                    GEOTAGGED_PHOTO_STORAGE_PERMISSIONS, GEOTAGGED_PERMISSIONS);
        } else startMain();
    }

    private void startMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // finish removes the splash, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case GEOTAGGED_PHOTO_STORAGE_PERMISSIONS:
                // Starts false for an empty result array, as when the request is interrupted, and
                // each denied entry then clears it. For example, results {0, -1, 0, 0} give false
                // and the alert.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults)
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                if (allGranted)
                    startMain();
                else
                    showAlert(this, getString(R.string.message_title), "Camera, Storage and Location permission required to register photo");
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
