package event;

/**
 * A saved account (uid) was removed from the login list.
 */
public class UserNameDeleteEvent {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
