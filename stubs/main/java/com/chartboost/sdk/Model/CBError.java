package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's error types: the one impression error that the stand-in reports.
 */
public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
