// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that always connects: connect() posts onConnected(null) to the main looper (so it
 * arrives after the current lifecycle call, as with the real client). connect() while connected
 * or connecting does nothing. disconnect() cancels a pending connect and removes the location
 * updates requested through this client.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /** Kept for the callers' sake; the stand-in never fails to connect. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private final Runnable finishConnect = new Runnable() {
        @Override
        public void run() {
            connecting = false;
            connected = true;
            for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                c.onConnected(null);
            }
        }
    };

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    /** The application context the client was built with (used to reach LocationManager). */
    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(finishConnect);
    }

    public void disconnect() {
        mainHandler.removeCallbacks(finishConnect);
        connecting = false;
        connected = false;
        LocationServices.FusedLocationApi.removeAllLocationUpdates(this);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
