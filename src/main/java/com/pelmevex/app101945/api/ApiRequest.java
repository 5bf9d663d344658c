package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import api.WalletService;
import http.HttpClient;

/** The older screens' gift requests, run through api.WalletService; T is the whole answer. */
public class ApiRequest<T> {

    /** The gift list with the user's gold balance. */
    public void execute(HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(WalletService.class).getGiftList(), callback);
    }

    /** Sends count of gift gid to toUid for the target described by type, targetId and fid. */
    public void execute(String gid, int count, int type, int targetId, int toUid, int fid, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(WalletService.class)
                .sendGift(gid, count, type, targetId, toUid, fid), callback);
    }
}
