/*
 * Handles the exit dialog's Cancel button by clearing the activity's three exit flags, so the next
 * Back press starts the exit-ad flow again.
 */
package com.evriNor;

import android.content.DialogInterface;

final class ExitCancelClickListener implements DialogInterface.OnClickListener{
    final GameActivity activity;
    ExitCancelClickListener(GameActivity activity){
      this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which){
        activity.exitAfterInterstitial = false;
        activity.exitAfterAd = false;
        activity.backPressed = false;
    }
}
