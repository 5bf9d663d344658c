/*
 * One block of text-and-image content in a post: the typed text, mention text and user ids,
 * attached images, a position and a hint. setAtUidsArray keeps the comma-separated id string and
 * the int array in step. The separate setters for each do not, so the two can disagree. The fixed
 * serialVersionUID keeps stored or passed instances readable while the fields stay compatible.
 */
package com.pelmevex.app101945.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddImgTextEntity implements Serializable {
    private static final long serialVersionUID = 1889161524672752794L;
    private String inputContent;
    private String atContent;
    private String atUids;
    private List<FileEntity> imagePath;
    private int position;
    private String hintName;
    private int[] atUidsInt;

    /**
     * Text starts as "", images as an empty mutable list and position as -1. Mention fields and
     * the hint start as null.
     */
    public NewAddImgTextEntity() {
        inputContent = "";
        imagePath = new ArrayList<>();
        position = -1;
    }

    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public String getHintName() {
        return hintName;
    }

    /**
     * Returns the held list itself, so callers that add images change this entity.
     */
    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    /**
     * Builds atUids by joining with commas, so [12, 7, 30] gives "12,7,30" and an empty array
     * gives "". A null array throws when its length is read. The array reference is stored, not
     * copied.
     */
    public void setAtUidsArray(int[] integers){
        atUids = "";
        atUidsInt = integers;
        for (int i =0;i < integers.length;i++){
            // The comma is added after every id except the last, so the string has no trailing
            // separator.
            if(i != integers.length-1){
                atUids = atUids+integers[i]+",";
            }else{
                atUids = atUids+integers[i];
            }
        }
    }

    /**
     * Sets only the array and leaves atUids as it was.
     */
    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the mention ids' contents rather than the array's identity.
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }


}
