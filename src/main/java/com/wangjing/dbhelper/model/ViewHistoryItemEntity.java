/*
 * Plain mutable holder for one reading-history row: ids, text content, reply and like counts and a
 * type code, with no logic beyond getters and setters.
 */
package com.wangjing.dbhelper.model;

/** One entry of the reading history. */
public class ViewHistoryItemEntity {

    private int uid;
    private int side_id;
    private String content;
    /**
     * num_replay and num_like are plain int counts stored as given; nothing here keeps them
     * non-negative or in step with the server.
     */
    private int num_replay;
    private int type;
    private int num_like;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum_replay() {
        return num_replay;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum_like() {
        return num_like;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }
}
