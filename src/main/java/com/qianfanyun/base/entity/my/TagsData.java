/*
 * Describes one tag as a name with int background and textColor values; both ints read 0 until
 * set, and no accessor checks its input.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
    private int background;
    private int textColor;
    private String name;

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
