/*
 * Gathers what the publish page holds for one post: title, blocks, attachments, files, location,
 * music, audience and target ids. It also decides whether the post can be sent. unablePublishTip
 * applies the rules, and judgeIsPublishEnable only tests its result for null, so the two always
 * agree for the same type.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;
import java.util.List;

public class PublishForumPageData implements Serializable {
    private String show_range_Name;
    public String address;
    public List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches;
    public String forum_name;
    public List<com.qianfanyun.base.entity.photo.FileEntity> fujianFiles;
    /**
     * Starts as an empty list, so a new page has no blocks; an empty list and a null list both
     * fall through to the top-level attaches check.
     */
    public List<com.qianfanyun.base.entity.forum.newforum.ForumItemEntity> items_data = new java.util.ArrayList<>();
    public String latitude;
    public String longitude;
    /**
     * Created up front, so music.url can be read on a new page without first checking music for
     * null.
     */
    public Music music = new Music();
    /** Who may see the post; a new post is for everyone ("0") and has no cover (show_type -1). */
    public String show_range = "0";
    public int show_type = -1;
    public String summary;
    public int target_fid;
    public String target_id;
    public int target_sid;
    public int target_type;
    public com.qianfanyun.base.entity.forum.ThemeTypeEntity themeTypeEntity;
    public String title;
    public List<com.qianfanyun.base.entity.photo.FileEntity> uploadFiles;

    public String getShow_range_Name() {
        return show_range_Name;
    }

    public void setShow_range_Name(String show_range_Name) {
        this.show_range_Name = show_range_Name;
    }

    public boolean judgeIsPublishEnable(int type) {
        return unablePublishTip(type) == null;
    }

    /** Why the post can't be published (type 1) or previewed (type 2) yet; null when it can. */
    public String unablePublishTip(int type) {
        // The title is checked first for every type, so an untitled post gets the title tip
        // "请填写标题" even when it has content.
        if (title == null || title.trim().isEmpty()) {
            return "请填写标题";
        }
        if (items_data != null) {
            // One block with non-blank text or at least one attachment is enough. For example,
            // blocks "  " then "hi" pass on the second block.
            for (ForumItemEntity item : items_data) {
                if ((item.getContent() != null && !item.getContent().trim().isEmpty())
                        || (item.getAttaches() != null && !item.getAttaches().isEmpty())) {
                    return null;
                }
            }
        }
        // Top-level attaches count only when no block qualifies; uploadFiles, fujianFiles and
        // music are never checked.
        if (attaches != null && !attaches.isEmpty()) {
            return null;
        }
        // Any type other than 2 gets the content tip. For example, a titled post with no content
        // gives "没有可预览的内容" for type 2 and "请填写内容" for type 1 or 0.
        return type == 2 ? "没有可预览的内容" : "请填写内容";
    }

    public static class Music implements Serializable {
        public String url;
    }
}
