package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * The content of a picture message (type 2): remote url, local file, cover (a smaller picture, if any), size in px.
 */
public class QfImageMessageContent {
    private String url;
    private String local_path;
    private String cover;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
