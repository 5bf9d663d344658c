package event;

/**
 * Result of the scan screen for a web page: content is the scanned text ("qianfan##1024" when cancelled).
 */
public class CaptureEvent {
    private String pageTag;
    private String content;
    private String functionName;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
