package com.raldanex.lib;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game engine (libraries "4" and "Game"), which can't be had here.
 * Robolectric runs these bodies for l's natives; the natives left out do nothing.
 */
@Implements(l.class)
public class ShadowL {
    /**
     * What the engine does once it has loaded: it asks for its view.
     */
    @Implementation
    protected static void i(final Context context, final int width, final int height, final float xScale, final float yScale, final float safeMargin) {
        l.u(1);
    }
}
