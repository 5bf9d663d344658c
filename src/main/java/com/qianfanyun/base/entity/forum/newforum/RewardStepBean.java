/*
 * A title with an isSelect flag that is false until assigned; public fields, no accessors.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class RewardStepBean implements Serializable {
    public boolean isSelect;
    public String title;
}
