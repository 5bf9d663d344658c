/*
 * Holds a Long Id, an image path and a Long PaiPublish value. With the empty constructor, the
 * fields stay null until their setters are called.
 */
package com.pelmevex.app101945.entity.pai;

/**
 * 排上传的图片地址
 */
public class ImagePathEntity {
    private Long Id;
    private String path;
    private Long PaiPublish;

    public ImagePathEntity() {


    }

    public ImagePathEntity(Long id, String path, Long paiPublish) {
        Id = id;
        this.path = path;
        PaiPublish = paiPublish;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getPaiPublish() {
        return PaiPublish;
    }

    public void setPaiPublish(Long paiPublish) {
        PaiPublish = paiPublish;
    }
}
