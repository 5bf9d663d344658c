/*
 * Carries a video message's content as a mutable bean, keeping remote and on-device copies of both
 * the video and its cover side by side so either can be used. Nothing here keeps the pairs in
 * step; each field is set on its own.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * The content of a video message (type 4): remote and local video and cover, size in px, length in seconds, file size in bytes, download state.
 */
public class QfVideoMessageContent {
    private String url;
    private String local_path;
    /**
     * cover and local_cover pair up the same way url and local_path do: one remote address, one
     * path on the device.
     */
    private String cover;
    private String local_cover;
    private int width;
    private int height;
    private int length;
    /**
     * A long, unlike the int fields, so file sizes above 2^31-1 bytes (about 2 GB) still fit.
     */
    private long size;
    /**
     * Stays 0 until setDownload_status is called; this class gives the values no meaning of its
     * own.
     */
    private int download_status;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocal_cover() {
        return local_cover;
    }

    public void setLocal_cover(String local_cover) {
        this.local_cover = local_cover;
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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }
}
