/*
 * Holds the key names for the last config fetch time, report policy and online config, plus an
 * initializer and a callback reference, both starting null.
 */
package com.b.a.config;

/**
 * 在线参数存储，保存相关的键名和引用
 * 
 */
public final class OnlineConfigStore 
{
    /**
     * 上次获取在线参数的时间
     */
    private final String lastConfigTimeKey = "last_config_time";
    
    /**
     * 上报策略
     */
    private final String reportPolicyKey = "report_policy";
    
    /**
     * 在线参数
     */
    private final String onlineConfigKey = "online_config";

    private ConfigInitializer initializer = null;
    
    /**
     * 回调接口
     */
    private OnlineConfigCallback callback = null;


}
