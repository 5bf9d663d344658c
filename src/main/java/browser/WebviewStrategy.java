package browser;

/**
 * Holds the web view a page picked (X5 or system) for the page's lifetime.
 */
public class WebviewStrategy {

    private final IWebview webview;

    public WebviewStrategy(IWebview webview) {
        this.webview = webview;
    }

    public IWebview getWebview() {
        return webview;
    }
}
