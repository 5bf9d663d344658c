package tab;

/** Tab strip callbacks: a tab became selected, was tapped again, or is about to be selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabPreselect(int position);

    /** The tab at position lost the selection. */
    default void onTabUnselect(int position) {
    }
}
