/*
 * Holds an announcement's icon and content strings plus a nullable Integer show_close, each with a
 * direct accessor.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;

public class DatingAnnouncementEntity implements Serializable {

    private String icon;
    private String content;
    /**
     * This is boxed, so it is null when never set; unboxing it, as in a comparison with an int,
     * then throws NullPointerException.
     */
    private Integer show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getShow_close() {
        return show_close;
    }

    public void setShow_close(Integer show_close) {
        this.show_close = show_close;
    }
}
