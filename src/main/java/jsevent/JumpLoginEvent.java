package jsevent;

/**
 * A thread page asked to reply to the thread (login first if needed).
 */
public class JumpLoginEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
