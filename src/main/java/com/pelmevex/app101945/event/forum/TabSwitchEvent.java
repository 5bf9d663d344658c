/*
 * Carries a tab index, which is 0 until setIndex is called.
 */
package com.pelmevex.app101945.event.forum;

public class TabSwitchEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
