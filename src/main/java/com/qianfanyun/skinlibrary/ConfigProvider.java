/*
 * Loads the app configuration once: the first getInstance call reads CONFIG_FILE from the assets
 * and parses it with fastjson into a Config. Any missing base, layout or other section is filled
 * with an empty object, so right after loading, callers of getConfig can read those sections
 * without null checks. Later calls return the same instance.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.BaseSetting;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.LayoutSetting;
import com.qianfanyun.skinlibrary.bean.config.OtherSetting;
import com.wangjing.utilslibrary.AppStateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Holds the app's configuration, read once from the asset CONFIG_FILE (JSON, see Config).
 */
public class ConfigProvider {

    public static final String CONFIG_FILE = "config.json";

    private static volatile ConfigProvider instance;

    private final Config config;

    private ConfigProvider(Context context) {
        String json = getJson(context.getAssets(), CONFIG_FILE);
        // An unreadable or empty asset skips parsing and falls back to a default Config, as does
        // JSON that parses to null.
        Config parsed = json.isEmpty() ? null : JSON.parseObject(json, Config.class);
        if (parsed == null) {
            parsed = new Config();
        }
        if (parsed.getBase_setting() == null) {
            parsed.setBase_setting(new BaseSetting());
        }
        if (parsed.getLayout_setting() == null) {
            parsed.setLayout_setting(new LayoutSetting());
        }
        if (parsed.getOther_setting() == null) {
            parsed.setOther_setting(new OtherSetting());
        }
        config = parsed;
    }

    public static ConfigProvider getInstance(Context context) {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the lock lets the constructor run only once. Only the first caller's
        // context is used.
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static ConfigProvider getInstance() {
        return getInstance(AppStateUtils.getContext());
    }

    public Config getConfig() {
        return config;
    }

    public int getFeatureFlag() {
        return config.getFeature_flag();
    }

    /** The text of an asset file (UTF-8), or "" when it can't be read. */
    public static String getJson(AssetManager assets, String fileName) {
        // try-with-resources closes the stream on both paths. A missing file raises an IOException
        // and yields "".
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies 8192-byte chunks until read returns -1, so a file of any size is read whole
            // before it is decoded.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
