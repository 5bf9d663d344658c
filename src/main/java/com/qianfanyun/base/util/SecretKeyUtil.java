package com.qianfanyun.base.util;

import com.pelmevex.app101945.R;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * The app's signing secret: the two halves of the private key in the app's resources, joined.
 */
public class SecretKeyUtil {

    public static String getSecretKey() {
        android.content.Context context = AppStateUtils.getContext();
        return context.getString(R.string.app_private_key_left) + context.getString(R.string.app_private_key_right);
    }
}
