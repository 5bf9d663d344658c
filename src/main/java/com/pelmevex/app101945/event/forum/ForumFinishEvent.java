package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to be closed (JS jump_from_error); goToMain 1 opens the main screen first.
 */
public class ForumFinishEvent {
    private String tag;
    private int goToMain;

    public ForumFinishEvent(int goToMain) {
        this.goToMain = goToMain;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getGoToMain() {
        return goToMain;
    }

    public void setGoToMain(int goToMain) {
        this.goToMain = goToMain;
    }
}
