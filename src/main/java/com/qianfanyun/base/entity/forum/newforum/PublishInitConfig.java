/*
 * Bundles a board name, its theme types as ThemeTypeEntity and a list of ShowRangeBean audience
 * options, all as public fields.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;
import java.util.List;

public class PublishInitConfig implements Serializable {
    public String forum_name;
    public com.qianfanyun.base.entity.forum.ThemeTypeEntity forum_type;
    public List<com.qianfanyun.base.entity.forum.newforum.ShowRangeBean> show_range;
}
