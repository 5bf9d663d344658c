package listener;

/** Called when a view (tab bar, title bar) is tapped twice in quick succession. */
public interface OnDoubleClickListener {
    void onDoubleClick();
}
