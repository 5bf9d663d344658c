/*
 * Holds a single bottom_text string; its setter returns this so calls can be chained.
 */
package com.pelmevex.app101945.entity.my;

public class AboutUsEntity {

    public String bottom_text;



    public String getBottom_text() {
        return bottom_text;
    }

    public AboutUsEntity setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
        return this;
    }

}
