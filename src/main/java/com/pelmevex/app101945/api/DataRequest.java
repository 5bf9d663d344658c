package com.pelmevex.app101945.api;

import com.pelmevex.app101945.common.HttpCallback;

import api.UserApi;
import http.HttpClient;

/** The older screens' user requests, run through api.UserApi. */
public class DataRequest<T> {

    /** follow 1 follows the user, 0 stops following. */
    public void requestFollow(String uid, int follow, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(UserApi.class).followUser(uid, follow), callback);
    }
}
