/*
 * Drives the AdMob interstitial. The ad is shown as soon as a load completes. A failed load clears
 * the exit flags so that Back starts over. Closing the ad opens the exit dialog when the Back
 * handler set exitAfterAd, which happens for exit types 2 and 3.
 */
package com.evriNor;

import android.app.AlertDialog;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener{
    final GameActivity activity;
    InterstitialAdListener(GameActivity activity){
      this.activity = activity;
    }
    
    @Override
    public void onAdFailedToLoad(int errorCode){
         this.activity.exitAfterInterstitial = false;
         this.activity.exitAfterAd = false;
         this.activity.backPressed = false;
    }
    
    @Override
    public void onAdLoaded(){
        this.activity.interstitialAd.show();
    }
    
    @Override
    public void onAdClosed(){
        if(activity.exitAfterAd){
           this.activity.exitDialog = new AlertDialog.Builder(this.activity)
                        .setMessage("Are you sure to exit this game?")
                        .setPositiveButton("More",new ExitMoreClickListener(activity))
                        .setNegativeButton("Cancel",new ExitCancelClickListener(activity))
                        .setNeutralButton("Yes",new ExitYesClickListener(activity))
                        .create();
            this.activity.exitDialog.show();
        }
    }
}
