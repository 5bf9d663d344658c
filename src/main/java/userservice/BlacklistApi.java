package userservice;

import com.qianfanyun.base.entity.BaseEntity;

import api.UserApi;
import callback.HttpCallback;
import http.HttpClient;

/** Puts a user on, or takes them off, the signed-in user's blacklist. */
public class BlacklistApi {

    /** action "0" adds uid to the blacklist, "1" removes them. */
    public void request(String action, String uid, HttpCallback<BaseEntity<Void>> callback) {
        HttpClient.getInstance().create(UserApi.class).setBlacklist(action, uid).enqueue(callback);
    }
}
