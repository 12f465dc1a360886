package com.b.a.config;

/**
 * 在线参数回调接口
 */
public interface OnlineConfigCallback {
}
