package publishevent;

/**
 * Publish task sid was uploaded and published.
 */
public class PublishSuccessEvent {
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
