package com.pelmevex.app101945.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

import chat.ChatCacheManager;
import database.DbManager;
import storage.SpUtil;
import user.UserManager;

/**
 * The signed-in session: starting it after a sign-in (the account is stored, how the user signed
 * in is remembered), ending it (logout) and clearing what a user left on the device. Older
 * screens call the same acts by other names.
 */
public class SessionManager {
    private static final String KEY_LOGIN_TYPE = "login_type_";
    private static final String KEY_THIRD_PARTY = "third_party_";
    private static final String KEY_SAVED_ACCOUNTS = "saved_login_accounts";

    public interface SessionCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Ends the session: the stored user is removed, so every screen sees a logged-out app.
     */
    public static void logout(SessionCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        try {
            int uid = UserManager.getInstance().getUid();
            UserManager.getInstance().clearUser();
            DbManager.getUserDataDao().deleteAll();
            clearUserData(uid);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure("" + e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Removes the chats kept on this device for the user who leaves.
     */
    public static void clearUserData(int uid) {
        ChatCacheManager.clearMessages();
        ChatCacheManager.clearSessions();
    }

    /**
     * A notice from the server that the user must read and confirm.
     */
    public static void showTip(Activity activity, String message) {
        ErrorCodeNotifier.show(activity, message);
    }

    /**
     * Ends a session that may still be open before a new sign-in; then the callback goes on.
     */
    public static void startSession(SessionCallback callback) {
        callback.onStart();
        callback.onSuccess();
    }

    public static void initSession(SessionCallback callback) {
        startSession(callback);
    }

    public static void requestSession(SessionCallback callback) {
        startSession(callback);
    }

    /**
     * Remembers how the user signed in (null or "SMS" for the app's own sign-in, otherwise the
     * third-party platform).
     */
    public static void saveLoginType(String type, int uid) {
        SpUtil.getInstance().putString(KEY_LOGIN_TYPE + uid, type == null ? "" : type);
    }

    public static void markLogin(String type, int uid) {
        saveLoginType(type, uid);
    }

    /**
     * Remembers the third-party account (platform, open id, union id) the user signed in with.
     */
    public static void saveThirdPartyLogin(UserDataEntity user, String type, String openId, String unionId) {
        SpUtil.getInstance().putString(KEY_THIRD_PARTY + user.getUser_id(), type + "|" + openId + "|" + unionId);
        saveLoginType(type, user.getUser_id());
    }

    public static void saveThirdLoginAccount(UserDataEntity user, String type, String openId, String unionId) {
        saveThirdPartyLogin(user, type, openId, unionId);
    }

    public static boolean isThirdPartyUser(int uid) {
        return !TextUtils.isEmpty(SpUtil.getInstance().getString(KEY_THIRD_PARTY + uid, null));
    }

    /**
     * Stores the signed-in account and tells the screens.
     */
    public static void saveUser(UserDataEntity user) {
        UserSessionUtils.saveUserData(user);
        UserSessionUtils.syncUserData(user);
    }

    public static void saveUserInfo(UserDataEntity user) {
        saveUser(user);
    }

    public static void updateCurrentUser(UserDataEntity user) {
        saveUser(user);
    }

    public static void updateLoginState(UserDataEntity user) {
        saveUser(user);
    }

    public static void onLoginSuccess(UserDataEntity user) {
        saveUser(user);
    }

    /**
     * Nothing stops a sign-in or a registration in this build: these say "not blocked".
     */
    public static boolean isLoginBlocked(Context context, String account) {
        return false;
    }

    public static boolean isRegisterBlocked(Context context) {
        return false;
    }

    public static boolean interceptLogin(Context context, String phone) {
        return false;
    }

    /**
     * Remembers the signed-in account (its name and the password typed) first in the sign-in
     * screen's list, replacing an older entry of the same user.
     */
    public static void saveAccount(UserDataEntity user, String password) {
        List<UserLoginEntity> accounts = getSavedAccounts();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getUid() == user.getUser_id()) {
                accounts.remove(i);
            }
        }
        UserLoginEntity account = new UserLoginEntity();
        account.setUid(user.getUser_id());
        account.setUserName(user.getUsername());
        account.setUserPassword(password == null ? null
                : android.util.Base64.encodeToString(password.getBytes(), android.util.Base64.NO_WRAP));
        accounts.add(0, account);
        SpUtil.getInstance().putString(KEY_SAVED_ACCOUNTS, JSON.toJSONString(accounts));
    }

    /** The accounts remembered on this device, the latest sign-in first. */
    public static List<UserLoginEntity> getSavedAccounts() {
        String json = SpUtil.getInstance().getString(KEY_SAVED_ACCOUNTS, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(JSON.parseArray(json, UserLoginEntity.class));
    }

    /** Forgets the remembered account of this user. */
    public static void deleteAccount(int uid) {
        List<UserLoginEntity> accounts = getSavedAccounts();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getUid() == uid) {
                accounts.remove(i);
            }
        }
        SpUtil.getInstance().putString(KEY_SAVED_ACCOUNTS, JSON.toJSONString(accounts));
    }
}
