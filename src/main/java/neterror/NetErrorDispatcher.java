package neterror;

/**
 * Hands server error codes and network errors from the HTTP layer to the app's handler
 * (registered by MyApplication.initNetErrorHandler).
 */
public class NetErrorDispatcher {

    public static final NetErrorDispatcher INSTANCE = new NetErrorDispatcher();

    public interface Handler {
        /** A reply whose ret is not 0: the code, the server's text and the request url. */
        void handleRet(int ret, String jsonData, String fullData);

        void showError(String message, String reason);
    }

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void dispatchRet(int ret, String text, String url) {
        if (handler != null) {
            handler.handleRet(ret, text, url == null ? "" : url);
        }
    }

    public void dispatchError(String message, String reason) {
        if (handler != null) {
            handler.showError(message == null ? "" : message, reason == null ? "" : reason);
        }
    }
}
