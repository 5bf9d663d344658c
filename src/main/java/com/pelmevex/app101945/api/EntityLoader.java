package com.pelmevex.app101945.api;

import com.pelmevex.app101945.common.HttpCallback;
import com.pelmevex.app101945.entity.pai.PaiNewTopicEntity;

import api.PaiApi;
import http.HttpClient;

/** The older pai screens' list requests, run through api.PaiApi; T is the whole answer. */
public class EntityLoader<T> {

    /** One page of hot posts: hotType 1 of the last week, else of the last month. */
    public void getWeekOrMonthHotList(int page, int hotType, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getHotList(page, hotType), callback);
    }

    /** One page of the newest topics, answered as a PaiNewTopicEntity. */
    public void requestNewTopics(int page, HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getNewTopics(page), callback, PaiNewTopicEntity.class);
    }
}
