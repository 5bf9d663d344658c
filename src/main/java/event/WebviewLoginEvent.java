package event;

/**
 * A login requested by a web page ended; functionName is the page's JS callback.
 */
public class WebviewLoginEvent {
    private String pageTag;
    private String functionName;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
