package event;

/**
 * A sort (sortId) was picked in a board's filter for the tab at position.
 */
public class SortSelectEvent {
    private final int position;
    private final int sortId;

    public SortSelectEvent(int position, int sortId) {
        this.position = position;
        this.sortId = sortId;
    }

    public int getPosition() {
        return position;
    }

    public int getSortId() {
        return sortId;
    }
}
