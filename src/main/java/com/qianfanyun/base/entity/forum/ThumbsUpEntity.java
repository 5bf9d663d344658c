/*
 * Carries an AffairEntity in task_info, whose only field is ping_open.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ThumbsUpEntity implements Serializable {
    public com.qianfanyun.base.entity.gold.AffairEntity task_info;
}
