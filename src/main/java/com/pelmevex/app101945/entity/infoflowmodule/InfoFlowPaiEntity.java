/*
 * Models one feed post: the author's nickname and avatar, text, one image string, an optional
 * Video, an ad flag, a target split over three fields, and a list of Reply objects with a separate
 * count. Every accessor is direct, so nested objects and lists stay null until set. Serializing a
 * post with non-null nested values needs Video and Reply to be Serializable, as they are.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowPaiEntity implements Serializable {
    private String nickname;
    private String avatar;
    private String content;
    private String image;
    private int id;
    /**
     * This int flag defaults to 0 when unset; nothing in this class interprets its values.
     */
    private int is_ad;
    /**
     * Nothing in this class keeps reply_num equal to replies.size(), so a caller showing a count
     * must pick one of the two sources.
     */
    private List<Reply> replies;
    private int reply_num;
    /**
     * The target has a String id, an int type that defaults to 0, and a String url, each set
     * independently of the others.
     */
    private String to_id;
    private int to_type;
    private String to_url;
    /**
     * Each Reply carries its own user_id and reply_user_id, so a reply's users are not tied to
     * this post's user_id.
     */
    private int user_id;
    private Video video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public int getTo_type() {
        return to_type;
    }

    public void setTo_type(int to_type) {
        this.to_type = to_type;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /** A video post's video: where it plays and its cover picture. */
    public static class Video implements Serializable {
        /**
         * The url and cover strings stay null until set, and each is set on its own.
         */
        private String url;
        private String cover;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * Holds one reply's id and content plus two id-name pairs: user_id with nickname, and
     * reply_user_id with reply_nickname. Each value is set separately, so nothing keeps a name
     * matching its id.
     */
    public static class Reply implements Serializable {
        private int id;
        private String content;
        private String nickname;
        private int reply_user_id;
        private String reply_nickname;
        private int user_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(int reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * These accessors follow the nested classes but belong to the outer post, not to Reply or
     * Video.
     */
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
