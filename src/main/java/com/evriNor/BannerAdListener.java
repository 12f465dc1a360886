/*
 * Reacts to banner ad loads: once the banner loads it is hidden unless the config's bannerMode is
 * 1, and load failures are ignored.
 */
package com.evriNor;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener{
final GameActivity activity;
BannerAdListener(GameActivity activity){
    this.activity = activity;
}

@Override
public void onAdFailedToLoad(int errorCode){
    
}

@Override
public void onAdLoaded(){
    if(this.activity.config.bannerMode != 1){
        this.activity.bannerAd.setVisibility(View.INVISIBLE);
    }
}
}
