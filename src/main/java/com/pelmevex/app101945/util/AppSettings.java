package com.pelmevex.app101945.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseSettingDataEntity;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import storage.SpUtil;

/**
 * The site's base settings as screens wait for them: a screen registers a listener and is told
 * once they are there (at once when this run already has them, else after they are fetched).
 * The settings themselves are fetched and stored by account.AccountManager.
 */
public class AppSettings {
    /** The SpUtil key under which account.AccountManager keeps the settings JSON. */
    private static final String SETTING_KEY = "base_setting";

    public interface BaseSettingListener {
        void onBaseSettingSucceed(boolean flag);
    }

    private static AppSettings instance;
    private BaseSettingListener listener;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * A null listener stops the telling.
     */
    public void setBaseSettingListener(BaseSettingListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            listener.onBaseSettingSucceed(true);
        } else {
            retry();
        }
    }

    /**
     * Fetches the settings again; the current listener is told the result.
     */
    public void retry() {
        AccountManager.getInstance().getBaseSetting(success -> {
            if (listener != null) {
                listener.onBaseSettingSucceed(success);
            }
        });
    }

    private JSONObject json() {
        String stored = SpUtil.getInstance().getString(SETTING_KEY, null);
        try {
            JSONObject object = TextUtils.isEmpty(stored) ? null : JSON.parseObject(stored);
            return object != null ? object : new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * 1: posts open in the X5 web view screen, otherwise in the system web view screen.
     */
    public int getPostWebViewType() {
        return json().getIntValue("post_webview_type");
    }

    public String getGoldName() {
        String name = json().getString("gold_name");
        return TextUtils.isEmpty(name) ? "金币" : name;
    }

    /**
     * The domains whose pages may use the app's JS bridge and get its cookies ("allowdomains":
     * a JSON array or a comma separated text).
     */
    public List<String> getAllowDomains() {
        List<String> domains = new ArrayList<>();
        Object value = json().get("allowdomains");
        if (value instanceof JSONArray) {
            for (Object domain : (JSONArray) value) {
                domains.add(String.valueOf(domain));
            }
        } else if (value != null) {
            for (String domain : String.valueOf(value).split(",")) {
                if (!domain.trim().isEmpty()) {
                    domains.add(domain.trim());
                }
            }
        }
        return domains;
    }

    public BaseSettingDataEntity getConfig() {
        return json().toJavaObject(BaseSettingDataEntity.class);
    }

    /** Key and value of the stored settings: both empty until the settings were fetched once. */
    public String getSettingKey() {
        return json().isEmpty() ? "" : SETTING_KEY;
    }

    public String getSettingValue() {
        return json().isEmpty() ? "" : json().toJSONString();
    }

    public BaseSettingDataEntity getSettingData() {
        return getConfig();
    }

    /** Stores the settings JSON that the older screens fetched themselves. */
    public void setSettingData(String data) {
        SpUtil.getInstance().putString(SETTING_KEY, data);
    }

    /** How many images one item of a post may hold (the site's forum_max_image_count, else 9). */
    public int getMaxSelectNum() {
        int max = AccountManager.getInstance().getForumMaxImageCount();
        return max > 0 ? max : 9;
    }
}
