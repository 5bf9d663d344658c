package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.ApiUrls;
import com.pelmevex.app101945.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import http.HttpClient;
import login.LoginApi;
import user.FindPwdApi;

/** The older screens' captcha, SMS sign-in and user-status requests; T is the whole answer. */
public class ApiRequest2<T> {

    /** Whether an image captcha is asked for (data.open), in the older screens' captcha session. */
    public void checkImageVerifyOpen(HttpCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", ApiUrls.VERIFY_SESS_KEY);
        OldRequests.enqueue(HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(params), callback);
    }

    public void getPicCodeStatus(HttpCallback<T> callback) {
        checkImageVerifyOpen(callback);
    }

    /** Sends a sign-in code to mobile; code answers the image captcha when one is asked for. */
    public void requestSmsCode(String mobile, String code, HttpCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", code == null ? "" : code);
        params.put("type", 2);
        params.put("sessKey", ApiUrls.VERIFY_SESS_KEY);
        OldRequests.enqueue(HttpClient.getInstance().create(LoginApi.class).sendSmsCode(params), callback);
    }

    /** Signs in with the phone no and the SMS code certNo. */
    public void quickLogin(String no, String certNo, HttpCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", no);
        params.put("verifyCode", certNo);
        OldRequests.enqueue(HttpClient.getInstance().create(LoginApi.class).loginBySmsCode(params), callback);
    }

    /** Whether this device's session is signed in (data.status 1). */
    public void getUserStatus(int status, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(FindPwdApi.class).getUserStatus(status), callback);
    }
}
