package com.qianfanyun.base.util

import android.widget.Toast
import com.qianfanyun.skinlibrary.ConfigProvider
import com.wangjing.utilslibrary.AppStateUtils

/**
 * Face-authentication gate before posting: an act (0 post, 1 reply, 2 pai) listed in the config's
 * base_setting.face_auth_types is refused with a notice.
 */
object FaceAuthLimitUtil {

    /** True (and the user told why) when the act needs face authentication first. */
    fun isLimited(type: Int): Boolean {
        val context = AppStateUtils.getContext()
        val types = ConfigProvider.getInstance(context).config.base_setting.face_auth_types ?: return false
        if (!types.contains(type)) {
            return false
        }
        Toast.makeText(context, "请先完成实名认证", Toast.LENGTH_SHORT).show()
        return true
    }
}
