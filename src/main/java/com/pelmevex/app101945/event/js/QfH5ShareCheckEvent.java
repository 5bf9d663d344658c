package com.pelmevex.app101945.event.js;

/**
 * A share finished on platform type.
 */
public class QfH5ShareCheckEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
