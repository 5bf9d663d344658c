package com.pelmevex.app101945.api;

import com.pelmevex.app101945.callback.HttpCallback;

import api.WalletService;
import http.HttpClient;

/** The older reward list's request, run through api.WalletService; T is the whole answer. */
public class RewardListApi<T> {

    /** A page (from 1) of the rewards given to the target: a thread (type 1) or a pai (2). */
    public void getRewardList(int targetId, int type, int page, HttpCallback<T> callback) {
        OldRequests.enqueue(HttpClient.getInstance().create(WalletService.class).getTargetRewards(targetId, type, page), callback);
    }
}
