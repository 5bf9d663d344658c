/*
 * Holds the five strings a reply request travels with, each stored and returned as given; any left
 * unset reads as null, so receivers must check before use.
 */
package replyevent;

/**
 * A web page asked for a reply dialog whose result is posted to requestUrl.
 */
public class ReplyRequestEvent {
    private String tag;
    private String postId;
    private String requestUrl;
    /**
     * Kept as one raw string; this class does not parse or split it.
     */
    private String additionalParams;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public void setAdditionalParams(String additionalParams) {
        this.additionalParams = additionalParams;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
