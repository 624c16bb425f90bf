// Stand-in for the Google Maps Android API (play-services-maps) because the real map is a renderer backed
// by Google's servers and the Google Play services app, neither of which is available here.
// Written from this app's callers only; the "map" is a plain text listing of camera and markers.
package com.google.android.gms.maps.model;

/** A latitude/longitude pair in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
