/*
 * Pairs an image path with an async flag, and can be built empty or with just the path.
 */
package com.pelmevex.app101945.entity.video;

import java.io.Serializable;

public class VideoImageEntity implements Serializable {
    private String imagePath;
    private boolean async;

    public VideoImageEntity() {
    }

    /**
     * Leaves async at its default false; call setAsync afterwards when it should be true.
     */
    public VideoImageEntity(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
