package com.b.a.config;

/**
 * 在线参数初始化器
 */
public interface ConfigInitializer {
}
