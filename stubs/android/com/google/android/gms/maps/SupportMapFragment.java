// Stand-in for the Google Maps Android API (play-services-maps) because the real map is a renderer backed
// by Google's servers and the Google Play services app, neither of which is available here.
// Written from this app's callers only; the "map" is a plain text listing of camera and markers.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is a TextView built in code, showing its GoogleMap as text.
 * getMapAsync hands the map to the callback later on the main looper, like the real one.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        map.attach(text);
        return text;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.attach(null);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
