package com.qianfanyun.base.base.fragment;

import android.view.View;

/**
 * A main-tab page inside a ScrollableLayout: it names its scrolling view, and scrolling to the
 * top is passed on to onScrollTop() / onDataRefresh().
 */
public abstract class BaseScrollHomeFragment extends BaseHomeFragment {

    public View getScrollableView() {
        return null;
    }

    @Override
    public void scrollToTop() {
        onScrollTop();
    }

    @Override
    public void scrollToTopAndRefresh() {
        onScrollTop();
        onDataRefresh();
    }

    public void onScrollTop() {
    }

    public void onDataRefresh() {
    }
}
