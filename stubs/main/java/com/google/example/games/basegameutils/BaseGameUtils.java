package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the BaseGameUtils sample helper: starts a failure's resolution, or tells the user
 * in a dialog.
 */
public final class BaseGameUtils {
    private BaseGameUtils() {
    }

    /**
     * Returns true when the failure has a resolution and it was started for requestCode.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String message) {
        if (result.hasResolution()) {
            Log.i("BaseGameUtils", "resolution for " + requestCode);
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution is gone: try again.
                client.connect();
                return false;
            }
        }
        showDialog(activity, message);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int resultCode, int errorMessageId) {
        // Ignores both codes; the sample helper picks its message from resultCode.
        showDialog(activity, activity.getString(errorMessageId));
    }

    private static void showDialog(Activity activity, String message) {
        Log.i("BaseGameUtils", "dialog " + message);
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }
}
