/*
 * Mutable event carrying share data from a web page: a title, a link, an image, a description, a
 * share type, an app link, a function name, and a flag for which JS interface set it. Each field
 * is set separately, so readers see null or 0 for anything the sender skipped.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * Share data set by a web page.
 */
public class QfH5_SetShareInfoEvent {
    private String tag;
    private String title;
    private String url;
    private String image;
    private String description;
    /**
     * An int with no range check; it is 0 when setShareType was never called.
     */
    private int shareType;
    private String shareAppLink;
    /**
     * Defaults to false until setFromNewJS(true) is called; its getter, isFromNewJS, sits at the
     * end of the class rather than beside the setter.
     */
    private boolean fromNewJS;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public void setShareAppLink(String shareAppLink) {
        this.shareAppLink = shareAppLink;
    }

    public void setFromNewJS(boolean fromNewJS) {
        this.fromNewJS = fromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

     public boolean isFromNewJS() {
         return fromNewJS;
     }
}
