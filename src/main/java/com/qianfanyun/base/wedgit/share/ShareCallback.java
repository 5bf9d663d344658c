package com.qianfanyun.base.wedgit.share;

/**
 * Told when the share panel put a user on or off the blacklist; a page overrides what it needs.
 */
public class ShareCallback {

    public void onBlacklist() {
    }

    public void onUnblacklist() {
    }
}
