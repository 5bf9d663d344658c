/*
 * Callback with one no-argument method, getLink, for callers to implement.
 */
package com.pelmevex.app101945.newforum.callback;

public interface GetLinkDataListener {
    void getLink();
}
