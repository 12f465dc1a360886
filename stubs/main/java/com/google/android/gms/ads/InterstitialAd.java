package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for AdMob's interstitial. Every load succeeds and the shown ad is closed at once; both
 * results are posted to the main looper, as the service reports them.
 */
public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "ad unit " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    public void show() {
        Log.i(TAG, "show");
        // Unlike AdMob, nothing is displayed; the ad just closes.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
    }
}
