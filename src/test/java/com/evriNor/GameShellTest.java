/*
 * Drives the shell through l's static methods, the same way the engine does. RecordingEngine
 * replaces l's natives and appends a short string per call to the shared calls list, so each test
 * can compare the exact sequence. Each test gets a fresh activity, and calls is emptied after
 * startup. GameActivity's statics are reset after each test.
 */
package com.evriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.raldanex.lib.ShadowL;
import com.raldanex.lib.l;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shell's own parts, driven the way the engine drives them through l.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameShellTest.RecordingEngine.class)
public class GameShellTest {
    /**
     * Static because the shadow's methods are static. It is cleared in launch() only after startup
     * work has run, so it holds nothing but the calls made by the test body.
     */
    static final List<String> calls = new ArrayList<String>();

    /** The engine stand-in, also noting which natives the shell calls. */
    @Implements(l.class)
    public static class RecordingEngine extends ShadowL {
        @Implementation
        protected static void m(int x, int y, int key, int action, int flags) {
            calls.add("m " + x + " " + y + " " + key + " " + action + " " + flags);
        }

        @Implementation
        protected static void e(Surface surface, int key, SurfaceTexture texture) {
            calls.add("e");
        }

        @Implementation
        protected static void w() {
            calls.add("w");
        }

        @Implementation
        protected static void a() {
            calls.add("a");
        }

        @Implementation
        protected static void h() {
            calls.add("h");
        }

        @Implementation
        protected static void j() {
            calls.add("j");
        }
    }

    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume. The following idle() lets posted startup work
        // record its calls before they are cleared.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle();
        calls.clear();
    }

    @After
    public void resetStatics() {
        // Tests assign statics such as autoStart and buttonWidth directly, so these are put back
        // after each test.
        GameActivity.resetStatic();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, int x, int y) {
        // Down time and event time are both now and metaState is 0. idle() lets any work the touch
        // posts run before the check.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void engineViewsSitUnderTheBannerAndHandOverTheirSurfaces() {
        FrameLayout root = activity.rootLayout;
        // l.u(0) adds primaryView below the banner. The fake holder creates no surface by itself,
        // so the test calls each registered callback's surfaceCreated.
        l.u(0);
        assertTrue(root.indexOfChild(GameActivity.primaryView) >= 0);
        assertTrue(root.indexOfChild(GameActivity.primaryView) < root.indexOfChild(activity.bannerAd));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(GameActivity.primaryView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idle();
        // MainView records "e" directly. "w" appears only after idle, from the message 3 that it
        // posts to the handler.
        assertEquals(Arrays.asList("e", "w"), calls);

        l.u(1);
        assertTrue(root.indexOfChild(GameActivity.gameView) < root.indexOfChild(activity.bannerAd));
        calls.clear();
        // glGenTextures(n, textures, offset) fills args[1], so the proxy hands back texture name
        // 1. Every other GL call does nothing and returns null.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        ((int[]) args[1])[0] = 1;
                    }
                    return null;
                });
        GameView.renderer.onSurfaceCreated(gl, null);
        idle();
        assertEquals(Arrays.asList("e", "w"), calls);
        // The no-argument l.t() leaves the renderer with no SurfaceTexture.
        l.t();
        assertNull(GameView.Renderer.surfaceTexture);
    }

    @Test
    public void framesAreScheduledOnceAndCancelled() {
        // Two requests before the looper runs still give a single "a", so a frame that is already
        // pending is not scheduled again.
        l.t(0);
        l.t(0);
        idle();
        assertEquals(Arrays.asList("a"), calls);

        l.t(0);
        // l.q() drops the frame requested just before it, so nothing new is recorded.
        l.q();
        idle();
        assertEquals(Arrays.asList("a"), calls);
    }

    @Test
    public void touchesReachEngineUnlessInsideOverlay() {
        touch(MotionEvent.ACTION_DOWN, 250, 100);
        touch(MotionEvent.ACTION_UP, 250, 100);
        // Down and up differ only in the last argument, 0 and then 1, which are MotionEvent's
        // ACTION_DOWN and ACTION_UP values.
        assertEquals(Arrays.asList("m 250 100 0 0 0", "m 250 100 0 0 1"), calls);

        calls.clear();
        // (100, 200) falls inside the overlay box shown at launch, so neither event reaches the
        // engine.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void inputDialogSendsEachCharacterAsPressAndRelease() {
        // Request 201 opens the text-input dialog, and its neutral button sends the text.
        l.k(0, 201);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("ab");
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // 'a' is 97 and 'b' is 98. Each character is sent with action 1, once with flags 0 (press)
        // and once with flags 1 (release).
        assertEquals(Arrays.asList("m 0 0 97 1 0", "m 0 0 97 1 1", "m 0 0 98 1 0", "m 0 0 98 1 1"), calls);
    }

    @Test
    public void request202PutsStaticSettingsBack() {
        GameActivity.autoStart = false;
        GameActivity.buttonWidth = 1;
        GameActivity.safeMargin = 5;
        // Request 202 restores the defaults: autoStart true, buttonWidth 150 and safeMargin 0.
        l.k(0, 202);
        idle();
        assertTrue(GameActivity.autoStart);
        assertEquals(150, GameActivity.buttonWidth);
        assertEquals(0.0F, GameActivity.safeMargin, 0.0F);
    }

    @Test
    public void engineServicesGiveClassPathDataFolderAndScreenWidth() {
        // l.f() gives l's class name in slash form. l.d() gives the parent of the files folder.
        // GetScreenHRes gives widthPixels.
        assertEquals("com/raldanex/lib/l", l.f());
        assertEquals(activity.getFilesDir().getParent(), l.d());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, l.GetScreenHRes(activity));
    }

    /**
     * NATIVE graphics mode is needed so that text is actually rasterized into the bitmap's pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textIsDrawnIntoTheBitmapAndReturned() {
        ReflectionHelpers.callStaticMethod(l.class, "cc");
        Paint paint = l.cp();
        // A 20 x 10 bitmap at 4 bytes per pixel is 800 bytes, the length passed to dt. OR-ing
        // every byte is nonzero only if at least one pixel was drawn.
        l.cb(20, 10, 0);
        byte[] pixels = l.dt("W".getBytes(StandardCharsets.UTF_8), 1, 0, 9, paint, 20 * 10 * 4, 0);
        int drawn = 0;
        for (byte pixel : pixels) {
            drawn |= pixel;
        }
        assertTrue(drawn != 0);
    }

    @Test
    public void playerPlaysLoadedDataOverTheGame() {
        // A 1000 ms duration with a preparation delay of 0 lets prepare() in Player.load succeed
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        int children = activity.rootLayout.getChildCount();
        assertEquals(0, l.o(10, 20, 100, 80));
        assertEquals(children + 1, activity.rootLayout.getChildCount());
        // pl loads from l's static field b, and l's static field s holds the Player whose
        // MediaPlayer is checked.
        ReflectionHelpers.setStaticField(l.class, "b", new byte[] {1, 2, 3});
        assertEquals(0, l.pl(0));
        l.s();
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(l.class, "s"), "player");
        assertTrue(player.isPlaying());
        l.pa();
        assertFalse(player.isPlaying());
        l.r();
        assertTrue(player.isPlaying());
        // l.c() releases the player and removes the surface that o added, so the child count drops
        // back.
        l.c();
        assertEquals(children, activity.rootLayout.getChildCount());

        ReflectionHelpers.setStaticField(l.class, "b", null);
        // With b set to null, Player.load gets no data and returns -1.
        assertEquals(-1, l.pl(0));
    }

    @Test
    public void pauseAndResumeReachTheEngine() {
        // A pause followed by a resume reaches the engine as "h" and then "j", in that order.
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("h", "j"), calls);
    }
}
