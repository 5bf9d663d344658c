/*
 * Collects the properties of one publish event as twelve String fields. Setters assign one field
 * each and return this so calls chain, getters return the stored values, and toString lists every
 * field on its own line. Because all fields are Strings, counts, lengths, IDs and the submit date
 * must be turned into text before they are set; nothing here converts, checks or fills defaults.
 */
package com.pelmevex.app101945.entity.umeng.event;

/**
 * 发表内容
 */
public class UmengPublishEventEntity {

    public String UM_Key_Content_Type;
    public String UM_Key_Content_ID;
    public String UM_Key_Content_Talk;
    public String UM_Key_Content_Forum;
    public String UM_Key_Content_Details;
    /**
     * Held as text; a picture count of 3 is set as "3", and an unset value stays null rather than
     * 0.
     */
    public String UM_Key_Content_Picnum;//图集数

    /**
     * Also a String, so whatever marks include or exclude video is up to the caller; no boolean or
     * constant is defined here.
     */
    public String UM_Key_Content_Include_Video;

    public String UM_Key_Content_Video_length;
    /**
     * Unlike the content-detail event's int user ID, this is a String, so an ID 5 is passed as
     * "5".
     */
    public String UM_Key_User_ID;
    public String UM_Key_User_Level;
    /**
     * No date format is enforced here; whatever text the caller sets is returned and printed as
     * is.
     */
    public String UM_Key_Submit_Date;

    public String UM_Key_Video_Type;

    /**
     * Getters return stored values unchanged; an unset field reads null.
     */
    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public String getUM_Key_Content_ID() {
        return UM_Key_Content_ID;
    }

    public String getUM_Key_Content_Talk() {
        return UM_Key_Content_Talk;
    }

    public String getUM_Key_Content_Forum() {
        return UM_Key_Content_Forum;
    }

    public String getUM_Key_Content_Details() {
        return UM_Key_Content_Details;
    }

    public String getUM_Key_Content_Picnum() {
        return UM_Key_Content_Picnum;
    }

    public String getUM_Key_Content_Include_Video() {
        return UM_Key_Content_Include_Video;
    }

    public String getUM_Key_Content_Video_length() {
        return UM_Key_Content_Video_length;
    }

    public String getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public String getUM_Key_Submit_Date() {
        return UM_Key_Submit_Date;
    }

    public String getUM_Key_Video_Type() {
        return UM_Key_Video_Type;
    }

    /**
     * Setters return this, so one expression like new
     * UmengPublishEventEntity().setUM_Key_Content_ID("7").setUM_Key_Content_Picnum("2") fills two
     * fields on a single instance.
     */
    public UmengPublishEventEntity setUM_Key_Content_Details(String UM_Key_Content_Details) {
        this.UM_Key_Content_Details = UM_Key_Content_Details;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Forum(String UM_Key_Content_Forum) {
        this.UM_Key_Content_Forum = UM_Key_Content_Forum;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_ID(String UM_Key_Content_ID) {
        this.UM_Key_Content_ID = UM_Key_Content_ID;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Include_Video(String UM_Key_Content_Include_Video) {
        this.UM_Key_Content_Include_Video = UM_Key_Content_Include_Video;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Picnum(String UM_Key_Content_Picnum) {
        this.UM_Key_Content_Picnum = UM_Key_Content_Picnum;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Talk(String UM_Key_Content_Talk) {
        this.UM_Key_Content_Talk = UM_Key_Content_Talk;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Content_Video_length(String UM_Key_Content_Video_length) {
        this.UM_Key_Content_Video_length = UM_Key_Content_Video_length;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Submit_Date(String UM_Key_Submit_Date) {
        this.UM_Key_Submit_Date = UM_Key_Submit_Date;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_User_ID(String UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
        return this;
    }

    public UmengPublishEventEntity setUM_Key_Video_Type(String UM_Key_Video_Type) {
        this.UM_Key_Video_Type = UM_Key_Video_Type;
        return this;
    }

    /**
     * Lists all twelve fields in an order that differs from the declarations: Details comes before
     * Forum, and Video_Type before Video_length. Unset fields print null, and the text ends with a
     * newline and a closing brace.
     */
    @Override
    public String toString() {
        return "UmengPublishEventEntity{" +
                "UM_Key_Content_Type=" + UM_Key_Content_Type +
                "\nUM_Key_Content_ID=" + UM_Key_Content_ID +
                "\nUM_Key_Content_Talk=" + UM_Key_Content_Talk +
                "\nUM_Key_Content_Details=" + UM_Key_Content_Details +
                "\nUM_Key_Content_Forum=" + UM_Key_Content_Forum +
                "\nUM_Key_Content_Picnum=" + UM_Key_Content_Picnum +
                "\nUM_Key_Content_Include_Video=" + UM_Key_Content_Include_Video +
                "\nUM_Key_Video_Type=" + UM_Key_Video_Type +
                "\nUM_Key_Content_Video_length=" + UM_Key_Content_Video_length +
                "\nUM_Key_User_ID=" + UM_Key_User_ID +
                "\nUM_Key_User_Level=" + UM_Key_User_Level +
                "\nUM_Key_Submit_Date=" + UM_Key_Submit_Date +
                "\n" + '}';
    }
}
