/*
 * Wraps an int ret with a list of DataEntity entries. Each entry has an id, a user_id, a nickname,
 * an avatar, content, a cover, a like_num and a reply_num. Ids and counts are primitive ints and
 * the rest are Strings, so unset numbers read 0 and unset text reads null.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai_WeekorMonthHotEntity implements Serializable {
    /**
     * Null until setData is called, so callers iterating it must check for null before looping.
     */
    private List<DataEntity> data;
    private int ret;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataEntity implements Serializable {
        private int id;
        private int user_id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * A String kept as given; an entry without a cover leaves it null.
         */
        private String cover;
        /**
         * like_num and reply_num are ints stored unchecked, so a negative or 0 value passes
         * through to whatever shows it.
         */
        private int like_num;
        private int reply_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }
    }
}
