/*
 * Launches GameActivity through its full lifecycle and checks three things. The first is the root
 * layout's children and the banner hiding after a delay. The second is that analytics sessions are
 * logged only when FeatureFlags.enabled is true. The third is that destroying the activity removes
 * the pending timed-ad message.
 */
package com.evriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.b.a.init.FeatureFlags;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: GameActivity, with the engine stand-in asking for its view.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void resetFlag() {
        // enabled is a static field, so it is put back to true to keep later launches in other
        // tests unaffected.
        FeatureFlags.enabled = true;
    }

    @Test
    public void launchShowsGameViewBannerAndOverlayThenHidesBanner() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // There are three children: the GameView at index 0, the banner at index 1, and the
        // overlay.
        assertEquals(3, activity.rootLayout.getChildCount());
        assertTrue(activity.rootLayout.getChildAt(0) instanceof GameView);
        assertEquals(activity.bannerAd, activity.rootLayout.getChildAt(1));
        assertTrue(GameActivity.adManager.visible);

        // The banner is made visible by hand so the check below can only pass if a delayed task
        // hides it within 30 seconds.
        activity.bannerAd.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.bannerAd.getVisibility());
    }

    @Test
    public void analyticsSessionsStartOnlyWhenEnabled() {
        ShadowLog.clear();
        FeatureFlags.enabled = false;
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("SdkBase").isEmpty());

        FeatureFlags.enabled = true;
        Robolectric.buildActivity(GameActivity.class).setup();
        // With the flag off, the first launch logs nothing. Index 0 is the second launch's
        // "start", so index 1 is its "session start".
        assertEquals("session start", ShadowLog.getLogsForTag("SdkBase").get(1).msg);
    }

    @Test
    public void destroyEndsTheTimedAdLoop() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // A message with what 1 is pending after setup and is gone once the activity is destroyed.
        assertTrue(GameActivity.messageHandler.hasMessages(1));
        controller.destroy();
        assertFalse(GameActivity.messageHandler.hasMessages(1));
    }
}
