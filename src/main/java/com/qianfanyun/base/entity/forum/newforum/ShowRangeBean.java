/*
 * Pairs a type string with a need_cash string; both are public and null until assigned.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ShowRangeBean implements Serializable {
    public String need_cash;
    public String type;
}
