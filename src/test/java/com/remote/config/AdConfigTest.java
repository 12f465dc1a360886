/*
 * Serves a JSON file over local HTTP and checks three things. AdConfig should take the served
 * fields, keep the fields the answer omits, and save what it took. When a later answer cannot be
 * parsed, or the server is gone, the saved values should remain.
 */
package com.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * AdConfig as GameActivity uses it, against the config-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls up to 500 times at 20 ms intervals, about 10 seconds in all. The main looper is idled
     * on every round because apply() is posted to it. The final assert fails if the time runs out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertServed(AdConfig config) {
        assertEquals(4, config.exitAdType);
        assertEquals(7, config.adChance);
        assertEquals(90, config.adIntervalSeconds);
    }

    @Test
    public void servedValuesAreTakenSavedAndKeptAgainstBadAnswers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Path file = folder.newFile("config.json").toPath();
        Files.write(file, "{\"exitAdType\": 4, \"adChance\": 7, \"adIntervalSeconds\": 90}".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is then read back from getAddress().
        HttpServer server = ConfigServer.start(0, file);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + ConfigServer.PATH;
        try {
            AdConfig config = new AdConfig(url, context);
            // bannerMode is not in the answer, so it must keep its value from before the fetch.
            int bannerMode = config.bannerMode;
            await(() -> config.adChance == 7);
            assertServed(config);
            assertEquals(bannerMode, config.bannerMode);

            Files.write(file, "not json".getBytes(StandardCharsets.UTF_8));
            ShadowLog.clear();
            // "not json" makes the fetch throw JSONException, which is logged under the "AdConfig"
            // tag. The only values this instance has are the ones its constructor read back from
            // SharedPreferences.
            AdConfig kept = new AdConfig(url, context);
            await(() -> !ShadowLog.getLogsForTag("AdConfig").isEmpty());
            assertServed(kept);
        } finally {
            server.stop(0);
        }
        // With the server stopped, the fetch fails to connect. The values checked here come from
        // the saved preferences alone.
        assertServed(new AdConfig(url, context));
    }
}
