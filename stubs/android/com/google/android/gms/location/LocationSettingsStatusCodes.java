// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.location;

/** Status codes of a location settings check. */
public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
