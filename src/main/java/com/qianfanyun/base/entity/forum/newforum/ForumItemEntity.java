/*
 * Holds one block of a post being composed: two int kinds, text content and a list of attachments.
 * PublishForumPageData.unablePublishTip reads content and attaches to decide whether any block
 * counts as content.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;
import java.util.List;

public class ForumItemEntity implements Serializable {
    private int itemType;
    private int type;
    public List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches;
    public String content;
    /**
     * Has no accessor, and unablePublishTip never reads it, so only content decides whether a
     * block's text counts.
     */
    public String contentWithOutHtml;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<com.qianfanyun.base.entity.common.CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
