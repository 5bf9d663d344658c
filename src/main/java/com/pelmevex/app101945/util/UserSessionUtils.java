package com.pelmevex.app101945.util;

import com.pelmevex.app101945.MyApplication;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import storage.SpUtil;
import user.UserManager;

/**
 * Starting a session after a sign-in: the account is stored, the signed-in user id is recorded
 * (with the push alias, when there is one), and the screens are told.
 */
public class UserSessionUtils {

    public static void saveUserData(UserDataEntity user) {
        UserManager.getInstance().saveUser(user);
    }

    public static void bindUserId(String pushAlias, int uid) {
        SpUtil.getInstance().putInt("bind_uid", uid);
        if (pushAlias != null) {
            SpUtil.getInstance().putString("bind_push_alias", pushAlias);
        }
    }

    public static void syncUserData(UserDataEntity user) {
        MyApplication.getBus().post(new LoginEvent());
        MyApplication.getBus().post(new UpdateUserInfoEvent());
    }
}
