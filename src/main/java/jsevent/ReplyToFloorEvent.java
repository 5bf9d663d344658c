/*
 * Plain holder, filled through setters, for a reply request from a thread page: besides the floor
 * and user ids it carries the user's name and label. Every field is a string and stays null until
 * set.
 */
package jsevent;

/**
 * A thread page asked to reply to floor pid of user uid.
 */
public class ReplyToFloorEvent {
    private String tag;
    private String pid;
    private String uid;
    private String userName;
    private String userLabel;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
}
