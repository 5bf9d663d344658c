/*
 * Holds one int, ping_open, which is 0 until assigned.
 */
package com.qianfanyun.base.entity.gold;

import java.io.Serializable;

public class AffairEntity implements Serializable {
    public int ping_open;
}
