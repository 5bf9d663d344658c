/*
 * Caches the signed-in account from the user table. The first read loads the table once and takes
 * its last row. After that, the cached copy answers every call until saveUser or clearUser, which
 * write the table and the cache together so the two stay in step. The many getters are aliases
 * over the cached account and give 0 or "" when nobody is signed in or a field is null. The
 * session flag comes from stored preferences, not from the account.
 */
package user;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import database.DbManager;
import storage.SpUtil;

/** The signed-in user, kept in the user table (DbManager.getUserDataDao()); none = signed out. */
public class UserManager {

    private static UserManager instance;
    private UserDataEntity user;
    /**
     * Set once the table has been read, so a signed-out state (user null) is not reloaded from the
     * database on every call.
     */
    private boolean loaded;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** The stored account, or null when nobody is signed in. */
    public synchronized UserDataEntity getUserDataEntity() {
        if (!loaded) {
            List<UserDataEntity> all = DbManager.getUserDataDao().loadAll();
            // With several rows the last one loaded wins; an empty table means signed out.
            user = all.isEmpty() ? null : all.get(all.size() - 1);
            loaded = true;
        }
        return user;
    }

    /** Signs in the account: it replaces any stored one. */
    public synchronized void saveUser(UserDataEntity entity) {
        // Deleting first keeps the table down to this one row, so the next load finds this
        // account.
        DbManager.getUserDataDao().deleteAll();
        DbManager.getUserDataDao().insertOrReplace(entity);
        user = entity;
        loaded = true;
    }

    /** Copies the profile fields that are set in info (a gender of 0 is not set) into the stored account. */
    public synchronized void updateUserInfo(UserDataEntity info) {
        // Loads the account first if needed; with no stored account or no info, nothing changes.
        UserDataEntity current = getUserDataEntity();
        if (current == null || info == null) {
            return;
        }
        if (info.getUsername() != null) current.setUsername(info.getUsername());
        if (info.getAvatar() != null) current.setAvatar(info.getAvatar());
        if (info.getPhone() != null) current.setPhone(info.getPhone());
        if (info.getSign() != null) current.setSign(info.getSign());
        if (info.getBirthday() != null) current.setBirthday(info.getBirthday());
        if (info.getEmail() != null) current.setEmail(info.getEmail());
        // Gender 0 counts as unset, so an update can never set the gender to 0.
        if (info.getGender() != 0) current.setGender(info.getGender());
        // Writes the merged account back, which also rewrites its row in the table.
        saveUser(current);
    }

    public synchronized void clearUser() {
        DbManager.getUserDataDao().deleteAll();
        user = null;
        // Marked loaded so the signed-out state holds without reading the table again.
        loaded = true;
    }

    /**
     * clear, clearUserInfo and reset all do the same sign-out as clearUser.
     */
    public void clear() {
        clearUser();
    }

    public void clearUserInfo() {
        clearUser();
    }

    public void reset() {
        clearUser();
    }

    public boolean isLogin() {
        return getUserDataEntity() != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean hasLogin() {
        return isLogin();
    }

    public int getUid() {
        UserDataEntity u = getUserDataEntity();
        // 0 stands for no signed-in user.
        return u == null ? 0 : u.getUser_id();
    }

    public int getUserId() {
        return getUid();
    }

    public String getUsername() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getUsername() == null ? "" : u.getUsername();
    }

    public String getUserName() {
        return getUsername();
    }

    public String getAvatar() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getAvatar() == null ? "" : u.getAvatar();
    }

    public String getFaceUrl() {
        return getAvatar();
    }

    public String getFaceurl() {
        return getAvatar();
    }

    public String getPhone() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getPhone() == null ? "" : u.getPhone();
    }

    public String getAccessToken() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getToken() == null ? "" : u.getToken();
    }

    public String getToken() {
        return getAccessToken();
    }

    /** The token sent with signed-in web requests. */
    public String getAuth() {
        return getAccessToken();
    }

    public String getImId() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getIm_id() == null ? "" : u.getIm_id();
    }

    public String getImPassword() {
        UserDataEntity u = getUserDataEntity();
        return u == null || u.getIm_password() == null ? "" : u.getIm_password();
    }

    /** Whether sign-in waits for a server session (setting "session_enabled"). */
    public boolean isSessionEnabled() {
        return SpUtil.getInstance().getBoolean("session_enabled", false);
    }

    public boolean isSessionRequired() {
        return isSessionEnabled();
    }

    public boolean isEnabled() {
        return isSessionEnabled();
    }
}
