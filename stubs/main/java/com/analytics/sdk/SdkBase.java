package com.analytics.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK. It sends nothing: it logs the start and, once the app that
 * started it is running, each session's start and end.
 */
public class SdkBase {
    private static final String TAG = "SdkBase";

    private static Context started;

    public static void start(Context context) {
        started = context.getApplicationContext();
        Log.i(TAG, "start");
    }

    public static void onResume(Context context) {
        if (context.getApplicationContext() == started) {
            Log.i(TAG, "session start");
        }
    }

    public static void onPause(Context context) {
        if (context.getApplicationContext() == started) {
            Log.i(TAG, "session end");
        }
    }
}
