/*
 * Plain holder, filled through setters, of four strings: a tag, a reply pid, that reply's title
 * and a type header. All stay null until set; nothing here checks or combines them.
 */
package jsevent;

public class RewardListEvent {
    private String tag;
    private String replyPid;
    private String replyTitle;
    private String typeHeader;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getReplyPid() {
        return replyPid;
    }

    public void setReplyPid(String replyPid) {
        this.replyPid = replyPid;
    }

    public String getReplyTitle() {
        return replyTitle;
    }

    public void setReplyTitle(String replyTitle) {
        this.replyTitle = replyTitle;
    }

    public String getTypeHeader() {
        return typeHeader;
    }

    public void setTypeHeader(String typeHeader) {
        this.typeHeader = typeHeader;
    }
}
