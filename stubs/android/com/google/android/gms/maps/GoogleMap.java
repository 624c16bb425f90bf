// Stand-in for the Google Maps Android API (play-services-maps) because the real map is a renderer backed
// by Google's servers and the Google Play services app, neither of which is available here.
// Written from this app's callers only; the "map" is a plain text listing of camera and markers.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers and camera it is given and writes them into its fragment's TextView:
 * a "Camera: ..." line, then one line per marker title. Main thread only.
 */
public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;
    private TextView view;

    GoogleMap() {
    }

    /** The real method returns a Marker; the app ignores it, so the stand-in returns nothing. */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        render();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        render();
    }

    /** Removes all markers (the camera stays). */
    public void clear() {
        markers.clear();
        render();
    }

    /** For tests: the markers added so far, in order. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** For tests: the last camera target, or null if the camera was never moved. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** For tests: the last camera zoom, 0 if the camera was never moved. */
    public float getCameraZoom() {
        return cameraZoom;
    }

    void attach(TextView view) {
        this.view = view;
        render();
    }

    private void render() {
        if (view == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("Camera: ");
        sb.append(cameraTarget == null ? "not set" : cameraTarget + " zoom " + cameraZoom);
        for (MarkerOptions m : markers) {
            sb.append('\n').append(m.getTitle());
        }
        view.setText(sb);
    }
}
