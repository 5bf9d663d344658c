package com.pelmevex.app101945.api;

import com.pelmevex.app101945.base.ImageLoader;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.pelmevex.app101945.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app101945.entity.pai.PaiNewTopicEntity;
import com.pelmevex.app101945.entity.pai.PaiRecommendEntity;
import com.qianfanyun.base.apiservice.ReplyService;

import api.PaiApi;
import http.HttpClient;
import retrofit2.Call;

/** The older pai screens' requests, run through the current API interfaces; T is the whole answer. */
public class EntityLoader<T> {

    /** One page of hot posts: hotType 1 of the last week, else of the last month. */
    public void getWeekOrMonthHotList(int page, int hotType, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getHotList(page, hotType), callback);
    }

    /** One page of hot posts (hotType 0 of today, 1 of the last week, 2 of the last month), answered as a Pai_WeekorMonthHotEntity. */
    public void requestHotList(int page, int hotType, HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getHotList(page, hotType), callback, Pai_WeekorMonthHotEntity.class);
    }

    /** One page of the newest topics, answered as a PaiNewTopicEntity. */
    public void requestNewTopics(int page, HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getNewTopics(page), callback, PaiNewTopicEntity.class);
    }

    /**
     * A reply (replyId 0: to the pai itself) of type type to the pai. The place, device, network,
     * width and mentioned users the older screens pass are not part of the current reply call. The
     * answer is a SimpleReplyEntity (the new reply's id).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sendPaiReply(int paiId, int replyId, String content, int type, String latitude, String longitude,
                             String deviceName, String systemVersion, String networkName, String width, String atUid,
                             HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ReplyService.class).replyPai(paiId, replyId, content, type),
                callback, SimpleReplyEntity.class);
    }

    /**
     * One page of the users who posted most, type 1 in the last 24 hours, 0 ever; a screen that
     * closes drops it with ImageLoader.cancel(tag).
     */
    public void requestData(int page, int type, String tag, HttpCallback<T> callback) {
        Call call = HttpClient.getInstance().create(PaiApi.class).getActiveUsers(page, type);
        ImageLoader.add(tag, call);
        OldRequests.enqueue(call, callback);
    }

    /** The newest posts after post lastId (0: page page from the newest), answered as a PaiRecommendEntity. */
    public void requestDynamicList(int page, int lastId, HttpCallback callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(PaiApi.class).getDynamicList(page, lastId), callback, PaiRecommendEntity.class);
    }
}
