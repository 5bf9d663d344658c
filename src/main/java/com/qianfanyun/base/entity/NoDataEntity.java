package com.qianfanyun.base.entity;

import java.io.Serializable;

public class NoDataEntity implements Serializable {
    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The picture shown for a profile page's empty or blocked state of this type. */
    public static int getImg(int type) {
        return com.pelmevex.app101945.R.drawable.entities_no_data;
    }
}
