// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fused location over android.location.LocationManager. getLastLocation returns the newest
 * last-known location of the enabled providers; requestLocationUpdates listens on each of the
 * gps, network and fused providers the device has and forwards every fix to the listener on the
 * main looper. Both need a connected client (IllegalStateException otherwise); without location
 * permission LocationManager's own SecurityException passes through.
 */
public final class FusedLocationProviderApi {
    private static final String[] UPDATE_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    private static final class Registration {
        final GoogleApiClient client;
        final LocationManager manager;
        final List<android.location.LocationListener> forwarders = new ArrayList<>();

        Registration(GoogleApiClient client, LocationManager manager) {
            this.client = client;
            this.manager = manager;
        }

        void unregister() {
            for (android.location.LocationListener f : forwarders) {
                manager.removeUpdates(f);
            }
        }
    }

    private final Map<LocationListener, Registration> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager lm = manager(client);
        Location newest = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getTime() > newest.getTime()
                    || (l.getTime() == newest.getTime()
                    && l.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()))) {
                newest = l;
            }
        }
        return newest;
    }

    /** A second request for the same listener replaces the first. */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        final LocationListener listener) {
        LocationManager lm = manager(client);
        removeLocationUpdates(client, listener);
        Registration r = new Registration(client, lm);
        List<String> all = lm.getAllProviders();
        for (String provider : UPDATE_PROVIDERS) {
            if (!all.contains(provider)) {
                continue;
            }
            android.location.LocationListener forwarder = listener::onLocationChanged;
            lm.requestLocationUpdates(provider, request.getFastestInterval(), 0f, forwarder, Looper.getMainLooper());
            r.forwarders.add(forwarder);
        }
        synchronized (registrations) {
            registrations.put(listener, r);
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration r;
        synchronized (registrations) {
            r = registrations.remove(listener);
        }
        if (r != null) {
            r.unregister();
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    /** Stand-in plumbing: GoogleApiClient.disconnect() drops the updates requested through it. */
    public void removeAllLocationUpdates(GoogleApiClient client) {
        List<Registration> gone = new ArrayList<>();
        synchronized (registrations) {
            for (Map.Entry<LocationListener, Registration> e : new ArrayList<>(registrations.entrySet())) {
                if (e.getValue().client == client) {
                    gone.add(registrations.remove(e.getKey()));
                }
            }
        }
        for (Registration r : gone) {
            r.unregister();
        }
    }
}
