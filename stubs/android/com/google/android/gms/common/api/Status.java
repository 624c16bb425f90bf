// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** A status code (see LocationSettingsStatusCodes). */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Instead of Google's "turn on location" dialog, opens the system location settings screen;
     * its result comes back to onActivityResult with requestCode.
     */
    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
