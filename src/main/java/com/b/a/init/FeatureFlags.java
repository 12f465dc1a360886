/*
 * Holds one global, mutable switch that starts out true.
 */
package com.b.a.init;

/**
 * 开关标志，默认开启。
 */
public final class FeatureFlags {
    public static boolean enabled = true;

}
