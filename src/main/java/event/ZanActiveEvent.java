/*
 * Has the same fields as the active-users event plus fromZan, which marks a row from a like list;
 * it carries the row position, the source list and the user's follow state after a change, each
 * set through its own setter.
 */
package event;

/**
 * The follow state of a user opened from a like list changed (list row activePosition).
 */
public class ZanActiveEvent {
    private int activePosition;
    /**
     * fromZan and the two active flags are independent booleans, so more than one can be true at
     * once.
     */
    private boolean fromZan;
    private boolean from24Active;
    private boolean fromTotalActive;
    private int followStatus;
    private int beFollowed;
    private int listHowLong;
    private int listWho;

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }

    public void setFromZan(boolean fromZan) {
        this.fromZan = fromZan;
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
