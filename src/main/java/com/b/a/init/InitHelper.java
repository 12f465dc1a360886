/*
 * Starts the analytics SDK with the given context, but only while FeatureFlags.enabled is set.
 */
package com.b.a.init;

import android.content.Context;

import com.analytics.sdk.SdkBase;

/**
 * 启动统计sdk，开关关闭时不做任何事。
 */
final class InitHelper {

    /**
     * @param context 上下文
     */
    void init(Context context) {
        if (FeatureFlags.enabled) {
            SdkBase.start(context);
        }
    }

}
