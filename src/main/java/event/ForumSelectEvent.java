/*
 * Carries a picked forum's id as a string, its display name and its theme types to the
 * thread-writing screen; all three stay null until set.
 */
package event;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/**
 * A forum picked for a new thread, with its theme types.
 */
public class ForumSelectEvent {
    private String fid;
    private String forumName;
    private ThemeTypeEntity themeTypeEntity;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeTypeEntity) {
        this.themeTypeEntity = themeTypeEntity;
    }
}
