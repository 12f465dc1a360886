package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request. The stand-in ads are the same for every request, so it
 * carries nothing.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignored in this stub, unlike the real builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
