/*
 * Carries one flag, cacheFirst, read by isCacheFirst and false by default.
 */
package com.pelmevex.app101945.event.event;

public class NotifyEvent {
    private boolean cacheFirst;

    public boolean isCacheFirst() {
        return cacheFirst;
    }
}
