package com.evriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: GameActivity, with the engine stand-in asking for its view.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsGameViewBannerAndOverlayThenHidesBanner() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertEquals(3, activity.rootLayout.getChildCount());
        assertTrue(activity.rootLayout.getChildAt(0) instanceof GameView);
        assertEquals(activity.bannerAd, activity.rootLayout.getChildAt(1));
        assertTrue(GameActivity.adManager.visible);

        activity.bannerAd.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.bannerAd.getVisibility());
    }
}
