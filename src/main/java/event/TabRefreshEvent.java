package event;

/**
 * Asks the list of tab tabId to refresh.
 */
public class TabRefreshEvent {
    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
