// Stand-in for Google Play services location (play-services-location) because the real library needs the
// Google Play services app on the device, which Robolectric and plain builds here do not have.
// Written from this app's callers only; locations come from Android's own LocationManager.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is already known; setResultCallback delivers it later on the main looper, as the real one does. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
