package event;

/**
 * The identity check finished with status.
 */
public class IdentificationFinishEvent {
    private int status;

    public IdentificationFinishEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
