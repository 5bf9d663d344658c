package photolistener;

/**
 * Called when the user taps a photo page.
 */
public interface OnTapListener {
    void onTap();
}
