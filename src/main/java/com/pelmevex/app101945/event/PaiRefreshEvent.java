package com.pelmevex.app101945.event;

/**
 * A pai item changed elsewhere: reply count of dynamic id, or dynamic dynamicId of module moduleId.
 */
public class PaiRefreshEvent {
    private int id;
    private int replyCount;
    private int moduleId;
    private int dynamicId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }
}
