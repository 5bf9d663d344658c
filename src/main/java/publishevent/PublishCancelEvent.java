package publishevent;

/**
 * The upload of publish task sid was cancelled.
 */
public class PublishCancelEvent {
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
