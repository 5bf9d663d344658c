/*
 * Holds a single int style with plain accessors; a style that was never set reads as 0.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;

public class ContentListEntiy implements Serializable {
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
