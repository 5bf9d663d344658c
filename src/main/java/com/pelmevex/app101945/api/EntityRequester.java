package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app101945.entity.forum.ResultPublishForumEntity;

import api.ForumApi;
import http.HttpClient;

/** The older screens' thread requests, run through api.ForumApi. */
public class EntityRequester<T> {

    /** isLike 1 likes the thread, 0 takes the like back. */
    public void requestLike(int isLike, String authorUid, String tid, String title, int position, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).thumbsUp(isLike, "0", tid, title, position), callback);
    }

    /** state 1 collects the thread, 0 removes it from the collection. */
    public void requestCollect(int tid, int state, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).collect(tid, state), callback);
    }

    /** isFollow 1 collects (follows) the board fid, 0 takes it out of the collection. */
    public void followForum(String fid, int isFollow, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).followForum(fid, isFollow), callback);
    }

    /**
     * Publishes a reply to thread tid (to post replyId, "0" for the thread); content is the JSON of
     * the text and image items, ats the mentioned user ids. The answer comes as a
     * ResultPublishForumEntity.
     */
    public void publishReply(String fid, String tid, String title, String pid, String touchId, String content,
                             String replyId, String attach, int from, String latitude, String longitude,
                             String phoneModel, String systemVersion, String network, String dpi, int[] ats,
                             HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).publishReply(fid, tid, title, pid, touchId,
                content, replyId, attach, from, latitude, longitude, phoneModel, systemVersion, network, dpi, ats),
                callback, ResultPublishForumEntity.class);
    }

    /** A page of the threads most viewed in the last 48 hours, sorted by sortBy ("hits"). */
    public void requestForum48Hot(int page, String sortBy, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(ForumApi.class).getForum48Hot(page, sortBy), callback,
                Forum_48HotActivityEntity.class);
    }
}
