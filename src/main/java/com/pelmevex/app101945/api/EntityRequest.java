package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.home.HomeHotEntity;

import api.ForumApi;
import api.SettingApi;
import http.HttpClient;

/** The older screens' base setting and home hot threads requests, run through api.SettingApi and api.ForumApi. */
public class EntityRequest<T> {

    public void request(HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(SettingApi.class).getBaseSetting(), callback);
    }

    /** A page of the home page's hot threads (the most viewed of the last 48 hours), answered as a HomeHotEntity. */
    public void getHomeHotData(int page, HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).getForum48Hot(page, "hits"), callback, HomeHotEntity.class);
    }
}
