// Stand-in for the Google Maps Android API (play-services-maps) because the real map is a renderer backed
// by Google's servers and the Google Play services app, neither of which is available here.
// Written from this app's callers only; the "map" is a plain text listing of camera and markers.
package com.google.android.gms.maps.model;

/** A marker's position and title. */
public final class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
