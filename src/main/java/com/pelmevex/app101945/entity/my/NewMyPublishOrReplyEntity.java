/*
 * Models a tabbed feed page: ext holds a tab_id and the list of tabEntity tabs, and feed is a list
 * of FeedEntity rows, each pairing an int type and line with a DataEntity. DataEntity carries an
 * id, username, content, a single image and an image list, a video, two time strings, a direct
 * string and tags reused from TopicEntity.DataEntity. A separate tagEntity type holds id, name,
 * direct, icon and join_img_numStr strings, but the other types here do not reference it. Every
 * type is a plain holder with public fields and accessors.
 */
package com.pelmevex.app101945.entity.my;

import com.pelmevex.app101945.entity.pai.TopicEntity;
import com.pelmevex.app101945.entity.pai.VideoEntity;

import java.util.List;

public class NewMyPublishOrReplyEntity {


    /**
     * ext and feed stay null until set, so check for a missing section before reading tabs or
     * rows.
     */
    public ExtEntity ext;
    public List<FeedEntity> feed;

    public ExtEntity getExt() {
        return ext;
    }

    public List<FeedEntity> getFeed() {
        return feed;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public void setFeed(List<FeedEntity> feed) {
        this.feed = feed;
    }

    public static class ExtEntity {

        /**
         * Nothing checks that this tab_id equals the tab_id of any entry in tabs.
         */
        public int tab_id;
        public List<tabEntity> tabs;

        public int getTab_id() {
            return tab_id;
        }

        public List<tabEntity> getTabs() {
            return tabs;
        }

        public void setTab_id(int tab_id) {
            this.tab_id = tab_id;
        }

        public void setTabs(List<tabEntity> tabs) {
            this.tabs = tabs;
        }

    }

    /**
     * Lower-case class name as it stands; each tab pairs an int tab_id with a tab_name string.
     */
    public static class tabEntity {

        public int tab_id;
        public String tab_name;

        public int getTab_id() {
            return tab_id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_id(int tab_id) {
            this.tab_id = tab_id;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }
    }

    public static class FeedEntity {

        /**
         * type and line are stored as given; nothing here ties type to which DataEntity fields are
         * filled.
         */
        public int type;
        public DataEntity data;
        public int line;

        public int getType() {
            return type;
        }

        public DataEntity getData() {
            return data;
        }

        public int getLine() {
            return line;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setLine(int line) {
            this.line = line;
        }
    }

    public static class DataEntity {
        /**
         * id is a String here, unlike the int ids in other entities, so compare it as text.
         */
        public String id;
        public String username;
        public String content;
        /*图片 */
        public PaiImageEntity image;


        /**
         * image and images are separate fields, and a row may fill either, both or neither, so
         * callers should check both.
         */
        public List<PaiImageEntity> images;
        public VideoEntity video;

        /**
         * created_at and dateline are independent Strings stored as given; neither is parsed or
         * compared here.
         */
        public String created_at;
        public String imgstr;
        public String direct;
        public String dateline;
        public List<TopicEntity.DataEntity> tags;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImgstr() {
            return imgstr;
        }

        public String getDirect() {
            return direct;
        }

        public VideoEntity getVideo() {
            return video;
        }

        public PaiImageEntity getImage() {
            return image;
        }

        public String getDateline() {
            return dateline;
        }

        public List<PaiImageEntity> getImages() {
            return images;
        }

        public void setImages(List<PaiImageEntity> images) {
            this.images = images;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setImage(PaiImageEntity image) {
            this.image = image;
        }

        public void setVideo(VideoEntity video) {
            this.video = video;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImgstr(String imgstr) {
            this.imgstr = imgstr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<TopicEntity.DataEntity> getTags() {
            return tags;
        }

        public void setTags(List<TopicEntity.DataEntity> tags) {
            this.tags = tags;
        }
    }

    /**
     * The other types in this class don't use this one; DataEntity.tags uses
     * TopicEntity.DataEntity instead.
     */
    public static class tagEntity {

        public String id;
        public String name;
        public String direct;
        public String icon;
        /**
         * join_img_numStr is a String, so any count it holds must be parsed before arithmetic.
         */
        public String join_img_numStr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDirect() {
            return direct;
        }

        public String getIcon() {
            return icon;
        }

        public String getJoin_img_numStr() {
            return join_img_numStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJoin_img_numStr(String join_img_numStr) {
            this.join_img_numStr = join_img_numStr;
        }
    }
}
