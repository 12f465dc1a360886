package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for Play services' connection result: an error code and, when the user can mend the
 * failure, the resolution to start.
 */
public final class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // No resolution throws here; Play services just returns.
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
