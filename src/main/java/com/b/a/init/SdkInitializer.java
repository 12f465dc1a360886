/*
 * Initializes the SDK from a Context: init hands the context to a shared InitHelper, then keeps
 * only the application context.
 */
package com.b.a.init;

import android.content.Context;

import com.analytics.sdk.SdkBase;

/**
 * 默认的sdk初始化类。
 * 该类只负责初始化操作。
 */
public final class SdkInitializer extends SdkBase{

    private static final InitHelper initHelper = new InitHelper();

    private static Context appContext;
    /**
     * 初始化sdk
     * @param context 上下文
     */
    public static void init(Context context) {
        initHelper.init(context);
        // Keeping the application context rather than the caller's avoids holding an Activity
        // statically.
        appContext = context.getApplicationContext();
    }

}
