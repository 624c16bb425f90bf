// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.common.api;

/** Names an API handed to GoogleApiClient.Builder.addApi; the stand-in only keeps the name. */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
