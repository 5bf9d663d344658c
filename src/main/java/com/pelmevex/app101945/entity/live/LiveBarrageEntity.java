/*
 * Holds one message entry: id, vid and room_id strings, a level, a username, a uid and an avatar,
 * the content text, a color string and a long time. An instance can be built empty and filled
 * through setters, or filled in one step by the ten-argument constructor.
 */
package com.pelmevex.app101945.entity.live;

import java.io.Serializable;

public class LiveBarrageEntity implements Serializable {
    private String id;
    private String vid;
    private String room_id;
    private String level;
    private String username;
    private String content;
    private String avatar;
    private String color;
    /**
     * This is a primitive long, so it is 0 when not set; this class does not fix its unit.
     */
    private long time;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * This constructor must be written out, because declaring the ten-argument constructor removes
     * Java's implicit no-argument one.
     */
    public LiveBarrageEntity() {
    }

    /**
     * Nine of the ten parameters are Strings, so swapping two of them, say username and content,
     * still compiles. Note that time comes ninth and uid comes last.
     */
    public LiveBarrageEntity(String id, String vid, String room_id, String level, String username, String content, String avatar, String color, long time, String uid) {
        this.id = id;
        this.vid = vid;
        this.room_id = room_id;
        this.level = level;
        this.username = username;
        this.content = content;
        this.avatar = avatar;
        this.color = color;
        this.time = time;
        this.uid = uid;
    }
}
