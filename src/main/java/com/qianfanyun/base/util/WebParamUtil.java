package com.qianfanyun.base.util;

import java.util.HashMap;
import java.util.Map;

import user.UserManager;

/**
 * The parameters every web page of the app gets: the signed-in user, the device and the app
 * version.
 */
public class WebParamUtil {

    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        UserManager user = UserManager.getInstance();
        params.put("uid", user.isLogin() ? String.valueOf(user.getUid()) : "0");
        params.put("token", user.isLogin() ? "" + user.getAccessToken() : "");
        params.put("device", DeviceIdUtil.INSTANCE.getDeviceId());
        params.put("platform", "android");
        return params;
    }
}
