package event;

/**
 * User uid was followed (status 1) or unfollowed.
 */
public class UserFollowEvent {
    private int uid;
    private int status;

    public UserFollowEvent(int uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
