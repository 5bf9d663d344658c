package loadmore;

/**
 * What RecyclerViewMoreLoader asks a list while it scrolls: once the last visible item is within
 * getThreshold() of the end, and loading is enabled, not running and more is left, it calls loadMore().
 */
public interface LoadMoreCallback {
    boolean isLoading();

    int getThreshold();

    boolean isEnabled();

    boolean canLoadMore();

    void loadMore();
}
