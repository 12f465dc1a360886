package com.remote.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 服务器配置接收: the ad settings that the config server sends as one JSON object keyed by the
 * field names. The fields start with the values saved by the last good answer, or with the values
 * below on the first run; a good answer is applied on the main thread and saved.
 */
public class AdConfig {
    private static final String TAG = "AdConfig";

    /** 广告网络 1-4，其他值不显示 */
    public int startAdType = 2;
    public int timedAdType = 2;
    /** 1-4 时返回键会弹出退出对话框 */
    public int exitAdType = 2;
    /** 百分比 */
    public int adChance = 50;
    public int chartboostChance = 50;
    /** 定时广告间隔（秒），0 只显示一次，负数停止 */
    public int adIntervalSeconds = 60;
    /** 1 保留横幅 */
    public int bannerMode = 0;

    private final SharedPreferences preferences;

    /** Gives each setting's value from somewhere, or the fallback when it has none. */
    private interface Source {
        int get(String key, int fallback);
    }

    public AdConfig(final String url, Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Saved values replace the defaults before any fetch; a key never saved keeps the field's
        // current value.
        read(preferences::getInt);
        // The request runs on its own thread because Android forbids network access on the main
        // one; until an answer is applied, the fields hold the saved values.
        new Thread(() -> fetch(url), "AdConfig").start();
    }

    /**
     * One key list serves both loading and saving, so a field added here is read from the
     * preferences and from the server alike.
     */
    private void read(Source source) {
        startAdType = source.get("startAdType", startAdType);
        timedAdType = source.get("timedAdType", timedAdType);
        exitAdType = source.get("exitAdType", exitAdType);
        adChance = source.get("adChance", adChance);
        chartboostChance = source.get("chartboostChance", chartboostChance);
        adIntervalSeconds = source.get("adIntervalSeconds", adIntervalSeconds);
        bannerMode = source.get("bannerMode", bannerMode);
    }

    private void fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, count);
                }
                final JSONObject answer = new JSONObject(body.toString("UTF-8"));
                // The fields are written only on the main looper, never from the fetch thread.
                new Handler(Looper.getMainLooper()).post(() -> apply(answer));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // A failed or malformed answer changes nothing; the saved values stay, and the next
            // construction fetches again.
            Log.w(TAG, "config not fetched from " + url, e);
        }
    }

    private void apply(JSONObject answer) {
        final SharedPreferences.Editor editor = preferences.edit();
        read((key, fallback) -> {
            // A missing or non-numeric key keeps the current value, and that value is saved too.
            // For the answer {"adChance": 7}, adChance becomes 7 and the other six are saved
            // unchanged.
            int value = answer.optInt(key, fallback);
            editor.putInt(key, value);
            return value;
        });
        editor.apply();
    }
}
