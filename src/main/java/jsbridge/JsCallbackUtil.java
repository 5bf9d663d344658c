package jsbridge;

import com.alibaba.fastjson.JSON;

import browser.IWebview;

/**
 * Runs script in a page and answers the page's JS calls: the page names a callback function,
 * the app calls it with a state (e.g. 0 cancelled, 1 done, 2 failed) and a JSON string.
 */
public class JsCallbackUtil {

    /** Calls the page's function name(state, "json") if the page defines it. */
    public static void callback(IWebview webview, int state, String json, String functionName) {
        if (functionName == null || functionName.isEmpty()) {
            return;
        }
        evaluate(webview, "if(typeof(" + functionName + ") != \"undefined\"){" + functionName + "(" + state + ","
                + JSON.toJSONString(json == null ? "" : json) + ");}");
    }

    /** Calls the page's function name("json") if the page defines it. */
    public static void callbackWithData(IWebview webview, String json, String functionName) {
        if (functionName == null || functionName.isEmpty()) {
            return;
        }
        evaluate(webview, "if(typeof(" + functionName + ") != \"undefined\"){" + functionName + "("
                + JSON.toJSONString(json == null ? "" : json) + ");}");
    }

    public static void evaluate(IWebview webview, String js) {
        evaluateWithCallback(webview, js, null, null);
    }

    /**
     * Runs the script on whichever engine backs the web view; its result goes to the callback of
     * that engine (the system one or the X5 one), if given.
     */
    public static void evaluateWithCallback(IWebview webview, String js, android.webkit.ValueCallback<String> callback,
                                            com.tencent.smtt.sdk.ValueCallback<String> x5Callback) {
        if (webview == null) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        if (webview.getX5WebView() != null) {
            webview.getX5WebView().evaluateJavascript(script, x5Callback);
        } else if (webview.getWebView() != null) {
            webview.getWebView().evaluateJavascript(script, callback);
        }
    }
}
