package com.qianfanyun.skinlibrary.bean.config;

/**
 * Login page look: style "1" is the page without background; status_white 1 gives it a white status bar.
 */
public class Login {
    private String style;
    private int status_white;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getStatus_white() {
        return status_white;
    }

    public void setStatus_white(int status_white) {
        this.status_white = status_white;
    }
}
