/*
 * Handles the exit dialog's Yes button: it asks the activity to finish, then calls l.o() after the
 * finish request.
 */
package com.evriNor;

import android.content.DialogInterface;

import com.raldanex.lib.l;

final class ExitYesClickListener implements DialogInterface.OnClickListener{
    final GameActivity activity;
    ExitYesClickListener(GameActivity activity){
      this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which){
        activity.finish();
        l.o();
    }
}
