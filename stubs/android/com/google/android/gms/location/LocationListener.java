// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.location;

import android.location.Location;

/** Receives fused location updates on the main thread. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
