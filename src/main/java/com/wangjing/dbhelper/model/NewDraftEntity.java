package com.wangjing.dbhelper.model;

import java.io.Serializable;

/** A saved post draft (a row of the draft table); publishJson holds the whole page data. */
public class NewDraftEntity implements Serializable {
    private Long draftId;
    private String publishJson;

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }
}
