/*
 * Holds one message with id, room_id, content, a nullable play_time and a User. The User carries
 * uid, username and Tags; Tags holds a list of Group, each with one text string. Reading a tag
 * text walks getUser().getTags().getGroups().get(i).getText(), and any step may be null because
 * nothing sets defaults.
 */
package com.pelmevex.app101945.entity.live;

import java.io.Serializable;
import java.util.List;

public class LiveBulletEntity implements Serializable {
    private String id;
    private String room_id;
    private String content;
    /**
     * This is a boxed Long, so it is null when unset; unboxing it into a long then throws
     * NullPointerException.
     */
    private Long play_time;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(Long play_time) {
        this.play_time = play_time;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Group and Tags are declared before User but are only reached through it. Each must stay
     * Serializable for a bullet with a filled User to serialize.
     */
    public static class Group implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    public static class Tags implements Serializable {
        private List<Group> groups;

        public List<Group> getGroups() {
            return groups;
        }

        public void setGroups(List<Group> groups) {
            this.groups = groups;
        }
    }
    public static class User implements Serializable {
        private String uid;
        private String username;
        private Tags tags;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Tags getTags() {
            return tags;
        }

        public void setTags(Tags tags) {
            this.tags = tags;
        }
    }
}
