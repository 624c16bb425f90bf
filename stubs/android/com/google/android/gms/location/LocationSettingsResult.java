// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/** Outcome of SettingsApi.checkLocationSettings. */
public final class LocationSettingsResult {
    private final Status status;
    private final LocationSettingsStates states;

    LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
