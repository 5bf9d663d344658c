package pageevent;

/**
 * A web page asked to be closed; type 1 goes back to the main screen.
 */
public class ClosePageEvent {
    private String tag;
    private int type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
