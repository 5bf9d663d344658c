package com.pelmevex.app101945.base.adapter.listener;

/**
 * A paged list that can be sent back to its top and reloaded, and that loads its next page when
 * its adapter reaches the end.
 */
public interface ScrollToTopListener {

    void scrollToTopAndRefresh();

    void scrollToTopAndReload();

    void onLoadMore();
}
