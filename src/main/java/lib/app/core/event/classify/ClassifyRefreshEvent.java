package lib.app.core.event.classify;

/**
 * A classified info was changed (type 1: refreshed or topped): the list showing it at position
 * (index) reloads it.
 */
public class ClassifyRefreshEvent {
    public final int type;
    public final int infoId;
    public final int position;
    public final int index;

    public ClassifyRefreshEvent(int type, int infoId, int position, int index) {
        this.type = type;
        this.infoId = infoId;
        this.position = position;
        this.index = index;
    }
}
