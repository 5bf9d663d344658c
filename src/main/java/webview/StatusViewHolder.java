package webview;

/** Holds the status view (loading / failed) shown over a web page; a page drops it when it closes. */
public class StatusViewHolder {
}
