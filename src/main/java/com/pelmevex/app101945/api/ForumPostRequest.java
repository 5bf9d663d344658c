/*
 * Packs the post screen's seventeen string arguments into one map under snake_case keys, then
 * enqueues ForumApi.getPostString with that map through OldRequests. The callback receives the
 * answer.
 */
package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import api.ForumApi;
import http.HttpClient;

/** The older X5 post screen's thread page request, run through api.ForumApi. */
public class ForumPostRequest<T> {

    public void requestPost(String tid, String uid, String session, String deviceId, String platform, String configKey,
                            String userAgent, String network, String width, String appParam, String sortType,
                            String sortMode, String filterType, String replyId, String page, String point,
                            String isAdmin, HttpCallback<T> callback) {
        // HashMap keeps no insertion order. A null argument is stored as a null value under its
        // key; it is not left out.
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("uid", uid);
        params.put("session", session);
        // deviceId is the one parameter whose key is not simply its name in snake_case.
        params.put("device", deviceId);
        params.put("platform", platform);
        params.put("config_key", configKey);
        params.put("user_agent", userAgent);
        params.put("network", network);
        params.put("width", width);
        params.put("app_param", appParam);
        params.put("sort_type", sortType);
        params.put("sort_mode", sortMode);
        params.put("filter_type", filterType);
        params.put("reply_id", replyId);
        params.put("page", page);
        params.put("point", point);
        params.put("is_admin", isAdmin);
        // The map is passed on whole. Which keys the request actually sends is left to
        // getPostString.
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).getPostString(params), callback);
    }
}
