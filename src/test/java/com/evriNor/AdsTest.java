/*
 * Exercises the exit dialog, the banner's visibility and Play Games through a launched
 * GameActivity. Each test launches its own activity and lets main-looper work run before it checks
 * anything. Config fields are changed after launch, so they take effect on the next Back press or
 * l.u call. Ad results and dialog clicks arrive as posted tasks, so every action is followed by
 * idle().
 */
package com.evriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.cont.yosbnet.R;
import com.google.android.gms.games.Games;
import com.raldanex.lib.l;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Ads, the banner and Play Games through GameActivity and the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void resetStatics() {
        // The tests write GameActivity's static fields, such as googleGamesEnabled, so these are
        // reset after each test to keep one test's settings from leaking into the next.
        GameActivity.resetStatic();
    }

    /**
     * setup() drives the activity through create, start and resume. idle() then runs what those
     * steps posted, such as the banner's loaded callback.
     */
    private static GameActivity launch() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only ACTION_DOWN is dispatched. The newest dialog is returned, which after a second press is
     * a different object from the first.
     */
    private static AlertDialog pressBack(GameActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backLeadsThroughAdMobToExitDialogWhoseCancelAndYesWork() {
        GameActivity activity = launch();
        // An exitAdType of 2 takes Back through AdMob before the exit dialog appears.
        activity.config.exitAdType = 2;

        AlertDialog dialog = pressBack(activity);
        assertTrue(dialog.isShowing());
        // The negative button only cancels, so the activity stays open and Back can be pressed
        // again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        AlertDialog again = pressBack(activity);
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // The neutral button acts as the dialog's Yes and finishes the activity.
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeadsThroughChartboostToExitDialog() {
        GameActivity activity = launch();
        activity.config.exitAdType = 1;

        AlertDialog dialog = pressBack(activity);
        assertTrue(dialog.isShowing());
        // An exitAdType of 1 goes through Chartboost and ends on the activity's exitDialog field.
        assertEquals(activity.exitDialog, dialog);
    }

    @Test
    public void bannerHidesOnceLoadedUnlessBannerModeIsOne() {
        GameActivity activity = launch();
        activity.config.bannerMode = 1;
        // With bannerMode 1, the banner stays visible after the engine's l.u(1) once posted work
        // has run. With 0, the same call leaves it INVISIBLE.
        l.u(1);
        idle();
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());

        activity.config.bannerMode = 0;
        l.u(1);
        idle();
        assertEquals(View.INVISIBLE, activity.bannerAd.getVisibility());
    }

    @Test
    public void signedInScoreIsSubmittedAndBoardShown() {
        // Set before launch, so the activity starts with Play Games turned on.
        GameActivity.googleGamesEnabled = true;
        GameActivity activity = launch();

        // l.k(1, 500) submits a score of 500. The first log under the "Games" tag names the
        // leaderboard id and the score.
        l.k(1, 500);
        idle();
        assertEquals("submitScore " + activity.getString(R.string.leaderboard_id) + " 500",
                ShadowLog.getLogsForTag("Games").get(0).msg);

        // Request 204 opens the leaderboard. The started intent carries the same id under
        // EXTRA_LEADERBOARD_ID.
        l.k(0, 204);
        idle();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.leaderboard_id),
                board.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void cancelledSignInShowsSignInFailed() {
        GameActivity.googleGamesEnabled = true;
        GameActivity activity = launch();

        // A sign-in result for request 9001 with RESULT_CANCELED and no data ends in a dialog
        // whose message is sign_in_failed.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(activity.getString(R.string.sign_in_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
