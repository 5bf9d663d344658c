/*
 * Carries a row position, the list it came from (24-hour or all-time active flags, plus
 * listHowLong and listWho) and the user's follow state after a change; each field is set through
 * its own setter.
 */
package event;

/**
 * The follow state of a user opened from an active-users list changed (list row activePosition).
 */
public class ActiveEvent {
    private int activePosition;
    /**
     * The two source flags are separate booleans; nothing here stops both from being true.
     */
    private boolean from24Active;
    private boolean fromTotalActive;
    private int followStatus;
    private int beFollowed;
    private int listHowLong;
    private int listWho;

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }

    public void setFrom24Active(boolean from24Active) {
        this.from24Active = from24Active;
    }

    public void setFromTotalActive(boolean fromTotalActive) {
        this.fromTotalActive = fromTotalActive;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public void setListHowLong(int listHowLong) {
        this.listHowLong = listHowLong;
    }

    public void setListWho(int listWho) {
        this.listWho = listWho;
    }
}
