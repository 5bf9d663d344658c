/*
 * Holds a mark text and its int id; Java serialization stores both, and an unset mark_id reads 0.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class AiDeclarationItem implements Serializable {
    private String mark;
    private int mark_id;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }
}
