package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad sizes: only the full-width banner that the app asks for.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
