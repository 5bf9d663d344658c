/*
 * Collects the ints targetType, targetSource, targetTid and toUid with a text targetLink and a
 * needUrl flag, all stored as given by plain accessors.
 */
package com.qianfanyun.base.entity.reward;

import java.io.Serializable;

public class RewardDataEntity implements Serializable {
    /**
     * needUrl and targetLink are independent: setting one never sets or clears the other, so
     * needUrl can be true while targetLink is null.
     */
    private boolean needUrl;
    private String targetLink;
    private int targetSource;
    private int targetType;
    private int targetTid;
    private int toUid;

    public boolean isNeedUrl() {
        return needUrl;
    }

    public void setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    public int getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(int targetSource) {
        this.targetSource = targetSource;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetTid() {
        return targetTid;
    }

    public void setTargetTid(int targetTid) {
        this.targetTid = targetTid;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }
}
