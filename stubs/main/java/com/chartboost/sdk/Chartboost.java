/*
 * The two static sets outlive any activity, and showing a location removes it, so each cache call
 * allows one display. The stub has no null check on the delegate. Display runs inside the show
 * call, while every other result runs later on the main looper against whatever delegate is set at
 * that moment.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK. It fetches nothing: caching a location always succeeds, and
 * showing a cached one displays it and closes it at once. Results are posted to the main looper,
 * as the service reports them.
 */
public final class Chartboost {
    private static final String TAG = "Chartboost";

    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> moreApps = new HashSet<String>();
    private static ChartboostDelegate delegate;

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "start " + appId);
    }

    public static void setDelegate(ChartboostDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    /**
     * The stand-in's ads never hold the screen, so Back is never taken.
     */
    public static boolean onBackPressed() {
        return false;
    }

    public static void cacheInterstitial(final String location) {
        Log.i(TAG, "cacheInterstitial " + location);
        cache(interstitials, location, () -> delegate.didCacheInterstitial(location));
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(final String location) {
        Log.i(TAG, "showInterstitial " + location);
        show(interstitials, location, () -> delegate.didDisplayInterstitial(location),
                () -> delegate.didDismissInterstitial(location), () -> delegate.didCloseInterstitial(location),
                () -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    public static void cacheMoreApps(final String location) {
        Log.i(TAG, "cacheMoreApps " + location);
        cache(moreApps, location, () -> delegate.didCacheMoreApps(location));
    }

    public static boolean hasMoreApps(String location) {
        return moreApps.contains(location);
    }

    public static void showMoreApps(final String location) {
        Log.i(TAG, "showMoreApps " + location);
        show(moreApps, location, () -> delegate.didDisplayMoreApps(location),
                () -> delegate.didDismissMoreApps(location), () -> delegate.didCloseMoreApps(location),
                () -> delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    private static void cache(final Set<String> cached, final String location, final Runnable didCache) {
        post(() -> {
            cached.add(location);
            didCache.run();
        });
    }

    /**
     * A cached location is uncached and displayed at once, then dismissed and closed later; one
     * that is not cached fails later.
     */
    private static void show(Set<String> cached, String location, Runnable didDisplay, Runnable didDismiss, Runnable didClose, Runnable didFail) {
        if (cached.remove(location)) {
            didDisplay.run();
            post(didDismiss, didClose);
        } else {
            post(didFail);
        }
    }

    private static void post(Runnable... results) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable result : results) {
            main.post(result);
        }
    }
}
