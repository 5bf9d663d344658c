/*
 * Describes one gift entry: an id, a send_hint, a cover, a count kept as a String, the room_id and
 * the sender. The sender (SendUser) carries a Tags object whose groups list holds Group entries
 * with a text each. Reaching a tag text therefore goes send_user, then tags, then groups, then
 * text, and any step may be null. LiveRoomEntity keeps a list of these.
 */
package com.pelmevex.app101945.entity.live;

import java.io.Serializable;
import java.util.List;

public class LiveGiftEntity implements Serializable {
    private String id;
    private String send_hint;
    private String cover;
    /**
     * Kept as a String, not a number, so callers needing arithmetic must parse it and handle null
     * or non-numeric text.
     */
    private String num;
    private SendUser send_user;
    private String room_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSend_hint() {
        return send_hint;
    }

    public void setSend_hint(String send_hint) {
        this.send_hint = send_hint;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public SendUser getSend_user() {
        return send_user;
    }

    public void setSend_user(SendUser send_user) {
        this.send_user = send_user;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public static class Group implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    public static class SendUser implements Serializable {
        /**
         * A boxed Integer, so it stays null when never set, where an int field would read 0.
         */
        private Integer uid;
        private String avatar;
        private String username;
        private Tags tags;

        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
    public static class Tags implements Serializable {
        /**
         * Null until setGroups is called. The list is stored by reference, so later changes to the
         * caller's list show here.
         */
        private List<Group> groups;

        public List<Group> getGroups() {
            return groups;
        }

        public void setGroups(List<Group> groups) {
            this.groups = groups;
        }
    }
}
