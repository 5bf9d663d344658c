/*
 * Carries a follow request from a thread page: the wanted follow state and the JS callback to
 * answer, plus a tag set after construction.
 */
package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to follow (or unfollow) its author (JS client_follow_user).
 */
public class FollowUserEvent {
    private String tag;
    private int followState;
    private String callbackName;

    /**
     * Takes only the state and the callback name; tag stays null until setTag is called.
     */
    public FollowUserEvent(int followState, String callbackName) {
        this.followState = followState;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
