package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.ApiUrls;
import com.pelmevex.app101945.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import api.RedPacketApi;
import http.HttpClient;
import login.LoginApi;
import user.FindPwdApi;

/** The older screens' requests (find-password, red packet claim), for the signed-in account; T is the whole answer. */
public class DataLoader<T> {

    /** Sends a code of this type (3: new password) to the account's phone. */
    public void sendVerifyCode(int type, String imageCode, HttpCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("code", imageCode == null ? "" : imageCode);
        params.put("sessKey", ApiUrls.VERIFY_SESS_KEY);
        OldRequests.enqueue(HttpClient.getInstance().create(LoginApi.class).sendSmsCode(params), callback);
    }

    /** Sets the new password, with the code sent to the account's phone. */
    public void findPassword(String picCode, String verifyCode, String newPassword, HttpCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", picCode);
        params.put("verifyCode", verifyCode);
        params.put("password", newPassword);
        OldRequests.enqueue(HttpClient.getInstance().create(FindPwdApi.class).findPassword(params), callback);
    }

    /** Claims a share of red packet pid for the signed-in account. */
    public void receiveRedPacket(String pid, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(RedPacketApi.class).receive(pid), callback);
    }
}
