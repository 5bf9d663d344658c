package event;

/**
 * A message to the screen whose tag matches.
 */
public class EventMessage {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
