/*
 * Pairs an image path with a choose flag. The flag is a primitive boolean, so a new instance
 * starts unchosen (false) until setChoose(true) is called.
 */
package com.pelmevex.app101945.entity.photo;

import java.io.Serializable;

public class SelectImageEntity implements Serializable {
    private String path;
    private boolean choose;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
