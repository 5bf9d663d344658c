package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import api.UserApi;
import http.HttpClient;

/** The older screens' user requests, run through api.UserApi. */
public class DataRequest<T> {

    /** follow 1 follows the user, 0 stops following. */
    public void requestFollow(String uid, int follow, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(UserApi.class).followUser(uid, follow), callback);
    }

    /** A page of the user's notices of type (1 pai, 2 threads), from the page-th one on. */
    public void getMessageList(int type, String page, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(UserApi.class).getTipMessages(type, page), callback);
    }

    /** Clears the user's notices of type up to mid (the newest one shown). */
    public void clearMessages(int type, int mid, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(UserApi.class).clearTipMessages(type, mid), callback);
    }
}
