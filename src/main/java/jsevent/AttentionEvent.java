/*
 * Plain holder, filled through setters, for a thread page's follow or unfollow request;
 * followState picks the action and functionName keeps the name of a script function on the page.
 */
package jsevent;

/**
 * A thread page asked to follow (followState 0) or unfollow (1) its author.
 */
public class AttentionEvent {
    private String tag;
    private int followState;
    private String functionName;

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

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
