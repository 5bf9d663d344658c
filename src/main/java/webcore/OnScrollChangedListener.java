package webcore;

/** Told when the page in a web view scrolls. */
public interface OnScrollChangedListener {

    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
