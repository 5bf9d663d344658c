package com.pelmevex.app101945.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/** Holds the publish init config of the forum being posted to, shared by the publish screens. */
public class ForumPublishDataManager {

    private static final ForumPublishDataManager INSTANCE = new ForumPublishDataManager();

    public PublishInitConfig publishInitConfig;

    public static ForumPublishDataManager getInstance() {
        return INSTANCE;
    }
}
