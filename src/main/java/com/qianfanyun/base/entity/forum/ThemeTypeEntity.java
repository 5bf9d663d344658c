/*
 * Wraps a list of TypesBean objects in a Serializable holder, which PublishInitConfig.forum_type,
 * PublishForumPageData.themeTypeEntity and InfoFlowForumExtEntity.type all use.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ThemeTypeEntity implements Serializable {
    private List<com.wangjing.dbhelper.model.TypesBean> types;

    public List<com.wangjing.dbhelper.model.TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<com.wangjing.dbhelper.model.TypesBean> types) {
        this.types = types;
    }
}
