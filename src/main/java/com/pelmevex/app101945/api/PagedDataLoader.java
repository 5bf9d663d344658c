/*
 * Each method builds a fresh api.ChatApi from http.HttpClient and passes its call to
 * OldRequests.enqueue, which sends it asynchronously, parses a successful body into the type read
 * from the callback subclass's type argument, and calls back nothing once the call is cancelled.
 */
package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import api.ChatApi;
import http.HttpClient;

/** The older chat screens' paged requests, run through api.ChatApi; tag names the asking screen. */
public class PagedDataLoader<T> {

    public void requestWalletDetail(String lastId, String tag, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ChatApi.class).getWalletMessages(lastId), callback);
    }

    public void loadPage(String longitude, String latitude, int sex, int age, int distance, int page, String tag,
                         HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ChatApi.class).getNearby(longitude, latitude, sex, age, distance, page), callback);
    }

    public void requestClassifyNotice(int page, String tag, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ChatApi.class).getClassifyNotices(page), callback);
    }
}
