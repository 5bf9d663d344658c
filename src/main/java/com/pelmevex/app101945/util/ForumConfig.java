package com.pelmevex.app101945.util;

import storage.SpUtil;

/** Forum page state: the author of the open thread, whether the share tip was seen, how lists load pictures. */
public class ForumConfig {
    private static final String KEY_SHARE_TIP = "forum_share_tip_shown";
    private static final String KEY_CACHE_FIRST = "forum_cache_first";
    private static ForumConfig instance;
    private int authorUid;

    public static synchronized ForumConfig getInstance() {
        if (instance == null) {
            instance = new ForumConfig();
        }
        return instance;
    }

    public int getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(int authorUid) {
        this.authorUid = authorUid;
    }

    public boolean isShareTipShown() {
        return SpUtil.getInstance().getBoolean(KEY_SHARE_TIP, false);
    }

    public void setShareTipShown(boolean shown) {
        SpUtil.getInstance().putBoolean(KEY_SHARE_TIP, shown);
    }

    /** Whether lists load pictures as their rows show (the default), or only once scrolling stops. */
    public boolean isCacheFirst() {
        return SpUtil.getInstance().getBoolean(KEY_CACHE_FIRST, true);
    }
}
