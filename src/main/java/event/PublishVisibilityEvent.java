package event;

/**
 * Shows (type 0) or hides (type 1) the publish button of a forum list.
 */
public class PublishVisibilityEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
