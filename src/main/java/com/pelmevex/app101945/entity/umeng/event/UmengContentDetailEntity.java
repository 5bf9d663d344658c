/*
 * Collects the properties of one content-detail analytics event. Each setter assigns a field and
 * returns this, so calls chain; getters read fields back, and toString renders them one per line.
 * For example, new
 * UmengContentDetailEntity().setUM_Key_Content_Type(TYPE_VIDEO).setUM_Key_Content_picnum(3) yields
 * one instance with both values set. Fields start as null, 0 or 0L, and nothing checks or derives
 * them.
 */
package com.pelmevex.app101945.entity.umeng.event;

/**
 * 内容详情
 */
public class UmengContentDetailEntity {

    public String UM_Key_Content_id;//内容ID

    public String UM_Key_Content_category;//所属栏目

    /**
     * An int here, while the publish event keeps its user ID as a String, so callers convert
     * between the two.
     */
    public int UM_Key_User_ID;//用户ID

    public String UM_Key_Content_Type;//内容类型：小视频、帖子、圈子

    /**
     * UM_Key_Content_Type is a free String; its setter accepts any value and does not check it
     * against these three constants.
     */
    public static final String TYPE_VIDEO = "小视频";
    public static final String TYPE_FORUM = "帖子";
    public static final String TYPE_PAI = "圈子";


    public String UM_Key_Content_talk;

    /**
     * 所属板块
     */
    public String UM_Key_Content_forum;

    public String UM_Key_Content_details;//详情

    public int UM_Key_Content_picnum;//图集数

    public String UM_Key_Content_Page;//内容所属页面


    public String UM_Key_User_Level;//用户等级


    public long UM_Key_Content_Video_Watch_Length;//观看视频时长

    /**
     * Unlike the other fields, this one has a setter but no getter and is left out of toString, so
     * it is read only through the public field.
     */
    public long UM_Key_Hold_Duration;//停留时长（秒）

    /**
     * Unset String fields print as null and numbers as 0. With only the ID set to 12 and the user
     * to 5, the text begins UmengContentDetailEntity{UM_Key_Content_id=12, followed by a line
     * UM_Key_User_ID=5. It ends with a newline and a closing brace.
     */
    @Override
    public String toString() {
        return "UmengContentDetailEntity{" +
                "UM_Key_Content_id=" + UM_Key_Content_id +
                "\nUM_Key_User_ID=" + UM_Key_User_ID +
                "\nUM_Key_Content_Type=" + UM_Key_Content_Type +
                "\nUM_Key_Content_talk=" + UM_Key_Content_talk +
                "\nUM_Key_Content_forum=" + UM_Key_Content_forum +
                "\nUM_Key_Content_details=" + UM_Key_Content_details +
                "\nUM_Key_Content_picnum=" + UM_Key_Content_picnum +
                "\nUM_Key_Content_Video_Watch_Length=" + UM_Key_Content_Video_Watch_Length +
                "\nUM_Key_Content_Page=" + UM_Key_Content_Page +
                "\nUM_Key_Content_category=" + UM_Key_Content_category +
                "\nUM_Key_User_Level=" + UM_Key_User_Level +
                "\n" + '}';
    }


    /**
     * Each setter below assigns one field and returns this same instance; no copy is made, so
     * chained calls all act on one object.
     */
    public UmengContentDetailEntity setUM_Key_Content_id(String UM_Key_Content_id) {
        this.UM_Key_Content_id = UM_Key_Content_id;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_category(String UM_Key_Content_category) {
        this.UM_Key_Content_category = UM_Key_Content_category;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_User_ID(int UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_talk(String UM_Key_Content_talk) {
        this.UM_Key_Content_talk = UM_Key_Content_talk;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_forum(String UM_Key_Content_forum) {
        this.UM_Key_Content_forum = UM_Key_Content_forum;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_details(String UM_Key_Content_details) {
        this.UM_Key_Content_details = UM_Key_Content_details;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_picnum(int UM_Key_Content_picnum) {
        this.UM_Key_Content_picnum = UM_Key_Content_picnum;
        return this;
    }


    public UmengContentDetailEntity setUM_Key_Content_Video_Watch_Length(long UM_Key_Content_Video_Watch_Length) {
        this.UM_Key_Content_Video_Watch_Length = UM_Key_Content_Video_Watch_Length;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Hold_Duration(long UM_Key_Hold_Duration) {
        this.UM_Key_Hold_Duration = UM_Key_Hold_Duration;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_Content_Page(String UM_Key_Content_Page) {
        this.UM_Key_Content_Page = UM_Key_Content_Page;
        return this;
    }

    public UmengContentDetailEntity setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
        return this;
    }


    /**
     * Getters return fields as stored, with no defaults substituted, so an unset String reads back
     * as null.
     */
    public String getUM_Key_Content_id() {
        return UM_Key_Content_id;
    }

    public String getUM_Key_Content_category() {
        return UM_Key_Content_category;
    }

    public int getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public String getUM_Key_Content_talk() {
        return UM_Key_Content_talk;
    }

    public String getUM_Key_Content_forum() {
        return UM_Key_Content_forum;
    }

    public String getUM_Key_Content_details() {
        return UM_Key_Content_details;
    }

    public int getUM_Key_Content_picnum() {
        return UM_Key_Content_picnum;
    }

    public String getUM_Key_Content_Page() {
        return UM_Key_Content_Page;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public long getUM_Key_Content_Video_Watch_Length() {
        return UM_Key_Content_Video_Watch_Length;
    }
}
