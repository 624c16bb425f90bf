// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Checks location settings against LocationManager at the time of the call: SUCCESS when a
 * location provider (other than passive) is enabled, else RESOLUTION_REQUIRED. Needs no
 * connected client. The result reaches the callback on the main looper.
 */
public final class SettingsApi {
    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                       LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : lm.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                enabled = true;
            }
        }
        int code = enabled ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        return new PendingResult<>(new LocationSettingsResult(new Status(code), new LocationSettingsStates()));
    }
}
