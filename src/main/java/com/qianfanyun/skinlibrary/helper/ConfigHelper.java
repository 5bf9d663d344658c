package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.pelmevex.app101945.R;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.BaseSetting;
import com.qianfanyun.skinlibrary.bean.config.Login;

/**
 * Values derived from the app configuration.
 */
public class ConfigHelper {

    public static final int DEFAULT_COLOR_MAIN = 0xFF4C9EE8;

    private static BaseSetting base(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting();
    }

    /** The app's main colour (base_setting.color_main, "#RRGGBB"); the default blue when unset or malformed. */
    public static int getColorMainInt(Context context) {
        String color = base(context).getColor_main();
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return DEFAULT_COLOR_MAIN;
    }

    /** The name shown for anonymous posters; "匿名" when unset. */
    public static String getAnonymous(Context context) {
        String name = base(context).getAnonymous_name();
        return TextUtils.isEmpty(name) ? "匿名" : name;
    }

    /** What the app calls its short posts: base_setting.pai_name, else the pai_name string. */
    public static String getPaiName(Context context) {
        String name = base(context).getPai_name();
        return TextUtils.isEmpty(name) ? context.getString(R.string.pai_name) : name;
    }

    public static boolean isLoginStatusWhite(Context context) {
        Login login = base(context).getLogin();
        return login != null && login.getStatus_white() == 1;
    }
}
