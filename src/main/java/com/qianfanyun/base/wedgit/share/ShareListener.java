package com.qianfanyun.base.wedgit.share;

/**
 * What the share panel's extra buttons did; a page overrides the ones it reacts to.
 */
public class ShareListener {

    public void onReplyChanged(int type) {
    }

    public void onJumpPage() {
    }

    public void onViewModeChanged() {
    }

    public void onCollectChanged(int type) {
    }

    public void onClose() {
    }

    public void onTabChanged(int type) {
    }

    public void onSortChanged() {
    }

    public void onLoaded() {
    }

    public void onRemoveFan() {
    }

    public void onAddBlacklist() {
    }

    public void onRemoveBlacklist() {
    }
}
