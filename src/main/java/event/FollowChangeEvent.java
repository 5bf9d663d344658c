/*
 * An event whose user id, new status and success flag are fixed in the constructor and only read
 * back afterwards.
 */
package event;

/**
 * The follow state of user uid changed to status.
 */
public class FollowChangeEvent {
    private String uid;
    private int status;
    private boolean success;

    public FollowChangeEvent(String uid, int status, boolean success) {
        this.uid = uid;
        this.status = status;
        this.success = success;
    }

    public String getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
