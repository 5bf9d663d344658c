package com.pelmevex.app101945.event.forum;

/**
 * Shows (type 0) or hides (type 1) the publish button.
 */
public class PublishFabEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
