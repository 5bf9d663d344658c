package circletask;

/** Posted to stop the reading task of the page with this tag. */
public class CircleTaskStopEvent {

    private final String tag;

    public CircleTaskStopEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
