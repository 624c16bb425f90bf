package com.selteza.labourserviceportal.activity.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Gets a location fix from the GPS and network providers. Every fix, the cached one included, is
 * passed to the context when it is a (Play services) location listener; that is how
 * InspectionActivity's lat and lon get set while it waits for a fix before the camera opens.
 */
public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_MS = 10000;

    private final Context mContext;
    private final LocationManager locationManager;
    private boolean canGetLocation;
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks every enabled provider (GPS first) for a fix and returns the last known location, or
     * null when there is none yet.
     */
    public Location getLocation() {
        canGetLocation = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider))
                continue;
            canGetLocation = true;
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, this);
                Location last = locationManager.getLastKnownLocation(provider);
                if (location == null)
                    location = last;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (location != null)
            deliver(location);
        return location;
    }

    /**
     * True when the GPS or the network provider was enabled at the last getLocation().
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void deliver(Location fix) {
        location = fix;
        if (mContext instanceof com.google.android.gms.location.LocationListener)
            ((com.google.android.gms.location.LocationListener) mContext).onLocationChanged(fix);
    }

    @Override
    public void onLocationChanged(Location fix) {
        // One fresh fix is enough; a new tracker is made for the next capture.
        locationManager.removeUpdates(this);
        deliver(fix);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
