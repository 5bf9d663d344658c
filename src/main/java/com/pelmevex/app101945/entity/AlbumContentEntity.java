/*
 * Carries a content string, an integer side_id and a direct string. All three are set together by
 * the only constructor and can be changed later through setters; with no no-argument constructor,
 * every instance starts from explicit values.
 */
package com.pelmevex.app101945.entity;

/**
 * 相册的实体
 */
public class AlbumContentEntity {
    private String content;
    private int side_id;
    private String direct;

    public AlbumContentEntity(String content, int side_id, String direct) {
        this.content = content;
        this.side_id = side_id;
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public String getDirect() {
        return direct;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }
}
