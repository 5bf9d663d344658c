/*
 * Bundles input text, an at-content string, a hint name, an int position and a list of
 * ForumQiNiuKeyEntity images.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;
import java.util.List;

public class AddImgTextEntity implements Serializable {
    private String atContent;
    /**
     * setImagePath stores the caller's list itself, so a later addImage appends into that same
     * list. If that list is unmodifiable, add throws UnsupportedOperationException.
     */
    private List<com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity> imagePath;
    private String inputContent;
    private String hintName;
    private int position;

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public List<com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<com.pelmevex.app101945.entity.forum.ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The list is created on first use, so adding works even when no list was set. With imagePath
     * null, addImage(a) then addImage(b) leaves [a, b]. Duplicates and null are appended as given.
     */
    public void addImage(ForumQiNiuKeyEntity image) {
        if (imagePath == null) {
            imagePath = new java.util.ArrayList<>();
        }
        imagePath.add(image);
    }
}
