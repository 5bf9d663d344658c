package wapevent;

/**
 * A thread page cancelled its reply box.
 */
public class CancelReplyEvent {
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }
}
