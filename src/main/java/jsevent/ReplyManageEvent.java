package jsevent;

/**
 * A thread page asked to manage reply pid of user replyUid.
 */
public class ReplyManageEvent {
    private String tag;
    private String pid;
    private String replyUid;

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

    public String getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }
}
