package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import api.SettingApi;
import http.HttpClient;

/** The older screens' base setting request, run through api.SettingApi. */
public class EntityRequest<T> {

    public void request(HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(SettingApi.class).getBaseSetting(), callback);
    }
}
