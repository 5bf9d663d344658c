/*
 * A plain Serializable holder of share and menu data for one page: private fields, each with a
 * getter and setter, plus four constructors that fill different subsets of those fields. Whatever
 * a constructor does not set keeps the Java default (0 for ints, false for booleans, null for
 * strings and headForumInfo) until a setter changes it. The object does no checking or conversion,
 * so callers read back exactly what was stored.
 */
package com.qianfanyun.base.entity.webview;

import java.io.Serializable;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

public class LocalShareEntity implements Serializable {
    private String allowEditUrl;
    private int authorId;
    private int childPlatIndex;
    private int fid;
    private int from;
    /**
     * Java serialization of this object writes headForumInfo too, so when it is non-null its class
     * must itself be Serializable, or writeObject throws NotSerializableException.
     */
    private com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity headForumInfo;
    private int isCollect;
    private String link;
    private String otherName;
    private String pid;
    private int redPacketStatus;
    private String remarkName;
    /**
     * No constructor sets authorId, shareWord or the three report fields; only their setters fill
     * them.
     */
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private String shareWord;
    private String tid;
    private int videoAllow;
    private String videoUrl;
    /**
     * The accessors for this field are named gettTitle and settTitle, so code or tools that find
     * properties by accessor name see it under those exact names.
     */
    private String tTitle;
    private boolean fromSourceByAllPlat;
    private boolean intoBlackList;
    private boolean orderDesc;
    private boolean viewMaster;

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public void setHeadForumInfo(com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity headForumInfo) {
        this.headForumInfo = headForumInfo;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public void setIntoBlackList(boolean intoBlackList) {
        this.intoBlackList = intoBlackList;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    /**
     * Leaves every field at its default, so all values must come from setters afterwards.
     */
    public LocalShareEntity() {
    }

    /**
     * Sets only link and videoUrl. For example, new LocalShareEntity(link, videoUrl) still has
     * from 0, tid null and intoBlackList false.
     */
    public LocalShareEntity(String link, String videoUrl) {
        this.link = link;
        this.videoUrl = videoUrl;
    }

    /**
     * Sets link, from, tid, intoBlackList, remarkName, otherName and allowEditUrl. Here link is
     * the first parameter, whereas the next constructor takes tid first, so watch the order when
     * switching between them.
     */
    public LocalShareEntity(String link, int from, String tid, boolean intoBlackList, String remarkName, String otherName, String allowEditUrl) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.allowEditUrl = allowEditUrl;
    }

    /**
     * Sets tid, link, from, isCollect, fromSourceByAllPlat, childPlatIndex and headForumInfo. The
     * caller's headForumInfo object itself is stored, so later changes to it show through this
     * entity.
     */
    public LocalShareEntity(String tid, String link, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }

    /**
     * Sets twelve fields in one call and leaves link, videoUrl, remarkName, shareWord,
     * headForumInfo, authorId, childPlatIndex, intoBlackList, fromSourceByAllPlat and the report
     * fields at their defaults. The four ints from, fid, redPacketStatus and videoAllow are
     * adjacent and go purely by position, so (tid, title, 1, 2, 0, 1, ...) stores from 1, fid 2,
     * redPacketStatus 0 and videoAllow 1.
     */
    public LocalShareEntity(String tid, String tTitle, int from, int fid, int redPacketStatus, int videoAllow, String otherName, int isCollect, String pid, boolean viewMaster, boolean orderDesc, String allowEditUrl) {
        this.tid = tid;
        this.tTitle = tTitle;
        this.from = from;
        this.fid = fid;
        this.redPacketStatus = redPacketStatus;
        this.videoAllow = videoAllow;
        this.otherName = otherName;
        this.isCollect = isCollect;
        this.pid = pid;
        this.viewMaster = viewMaster;
        this.orderDesc = orderDesc;
        this.allowEditUrl = allowEditUrl;
    }
}
