/*
 * Handles the exit dialog's More button by showing another exit ad, using the same exit ad type as
 * a Back press.
 */
package com.evriNor;

import android.content.DialogInterface;

final class ExitMoreClickListener implements DialogInterface.OnClickListener{
    final GameActivity activity;
    ExitMoreClickListener(GameActivity activity){
      this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which){
        activity.showAd(2, activity.config.exitAdType);
    }
}
