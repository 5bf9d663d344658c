package activestate;

/** Bus event: the state of the activity item at a position in a profile header has changed. */
public class ActiveStateEvent {

    private int position;
    private int status;

    public ActiveStateEvent(int position, int status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}
