/*
 * A Serializable bean with the content of one share: text, image and link, sender details, red
 * packet numbers and an optional WxParams. Its three constructors are chained, each longer one
 * calling the shorter one and then setting a few more fields, so all of them store the eight base
 * values the same way. isUser, userAvatar and userName are set by no constructor and are filled
 * only through their setters.
 */
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;
import com.qianfanyun.base.entity.WxParams;

public class ShareEntity implements Serializable {
    private String content;
    private String direct;
    private int from;
    private String imageUrl;
    private String link;
    private int shareType;
    private String title;
    private int isUser;
    private String userAvatar;
    private String userName;
    private String tid;
    private String shareWord;
    private String webviewUrl;
    private String contentText;
    private int redPacketStatus;
    private int redPacketId;
    /**
     * Serializing a ShareEntity with a non-null wxParams needs WxParams to be Serializable as
     * well, or writeObject throws NotSerializableException.
     */
    private com.qianfanyun.base.entity.WxParams wxParams;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public com.qianfanyun.base.entity.WxParams getWxParams() {
        return wxParams;
    }

    public void setWxParams(com.qianfanyun.base.entity.WxParams wxParams) {
        this.wxParams = wxParams;
    }

    public ShareEntity() {
    }

    /**
     * This is the base constructor. It stores tid, title, link, content, imageUrl, from, shareType
     * and direct exactly as given, and every other field keeps its default.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.direct = direct;
    }

    /**
     * The two red packet ints sit between from and shareType, so all four ints go by position. For
     * example, (..., 2, 1, 5, 3, "d") stores from 2, redPacketStatus 1, redPacketId 5, shareType 3
     * and direct "d".
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int redPacketStatus, int redPacketId, int shareType, String direct) {
        this(tid, title, link, content, imageUrl, from, shareType, direct);
        this.redPacketStatus = redPacketStatus;
        this.redPacketId = redPacketId;
    }

    /**
     * Adds shareWord, webviewUrl, contentText and wxParams on top of the ten-argument form;
     * wxParams is stored as the caller's own object, not a copy.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int redPacketStatus, int redPacketId, int shareType, String shareWord, String webviewUrl, String contentText, WxParams wxParams) {
        // Chains to the ten-argument form with null for direct, so an entity built this way always
        // has direct null unless setDirect is called later.
        this(tid, title, link, content, imageUrl, from, redPacketStatus, redPacketId, shareType, null);
        this.shareWord = shareWord;
        this.webviewUrl = webviewUrl;
        this.contentText = contentText;
        this.wxParams = wxParams;
    }
}
