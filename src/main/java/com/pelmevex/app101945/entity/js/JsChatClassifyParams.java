/*
 * Serializable holder of three strings, content, direct and img_url, each reachable as a public
 * field or through a getter and setter that store and return values unchanged.
 */
package com.pelmevex.app101945.entity.js;

import java.io.Serializable;

public class JsChatClassifyParams implements Serializable{

    public String getContent() {
        return content;
    }

    public String getDirect() {
        return direct;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * The fields are public, so callers can skip the setters; the getters return whatever is
     * stored, null included.
     */
    public String content;
    public String direct;
    public String img_url;
}
