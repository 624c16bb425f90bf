/*
 * Checks and requests Android runtime permissions. Each is* method groups related permissions and
 * passes them to checkPermissions, which asks ContextCompat about each one. requestPermissions
 * starts the system request from either an Activity or an AndroidX Fragment.
 */
package com.selteza.labourserviceportal.activity.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {

    /**
     * True on API 23 (M) and later, where dangerous permissions are granted at run time rather
     * than at install.
     */
    public static boolean shouldAskPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns false at the first permission that is not granted and skips the rest. If no
     * permissions are passed, the loop never runs and the result is true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions)
            if (!checkPermission(context, permission)) {
                return false;
            }

        return true;
    }

    private static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStoragePermissionsGranted(Context context) {
        return checkPermissions(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isLocationPermissionsGranted(Context context) {
        return checkPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isCameraPermissionsGranted(Context context) {
        return checkPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean isReadPhoneStatePermissionsGranted(Context context) {
        return checkPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Needs storage, location, camera and phone-state grants all together; && stops at the first
     * group that fails.
     */
    public static boolean isGeoTaggedPhotoStoringPermissionGranted(Context context) {
        return isStoragePermissionsGranted(context)
                && isLocationPermissionsGranted(context)
                && isCameraPermissionsGranted(context)
                && isReadPhoneStatePermissionsGranted(context);
    }

    /**
     * Takes Object so one call works from an activity or a fragment. The result arrives in that
     * object's onRequestPermissionsResult with the same code. Any other type makes the call do
     * nothing.
     */
    public static void requestPermissions(Object context, int code, String... permissions) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, code);
        } else if (context instanceof Fragment) {
            ((Fragment) context).requestPermissions(permissions, code);
        }
    }
}
