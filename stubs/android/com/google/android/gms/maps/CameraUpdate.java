// Stand-in for the Google Maps Android API (play-services-maps) because the real map is a renderer backed
// by Google's servers and the Google Play services app, neither of which is available here.
// Written from this app's callers only; the "map" is a plain text listing of camera and markers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move to a target and zoom, made by CameraUpdateFactory. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
