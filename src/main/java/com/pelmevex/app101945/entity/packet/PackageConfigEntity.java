/*
 * Eight public numeric fields, seven int and float share_min, all zero until assigned; no methods.
 */
package com.pelmevex.app101945.entity.packet;

public class PackageConfigEntity {

    public int share_status;
    public int share_level;
    public float share_min;
    public int share_max;
    public int share_time_max;
    public int share_num;
    public int share_read_limit;
    public int share_expire;
}
