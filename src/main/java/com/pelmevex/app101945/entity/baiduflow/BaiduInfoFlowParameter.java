/*
 * Gathers paging, device and network values into public fields for an info-flow request. setParmer
 * fills them in one pass: page and size from its arguments, fixed system and device type codes of
 * 1, the SDK level as a string, identifiers and network values from helper calls given the
 * context, the content type, and a cid of "1". It must run before the fields are read, because
 * otherwise they keep their defaults. toString prints most of the fields.
 */
package com.pelmevex.app101945.entity.baiduflow;

import android.content.Context;
import android.os.Build;

import com.pelmevex.app101945.MyApplication;

import e.d.a.t.a0;
import e.d.a.t.f0;
import e.d.a.t.o_2;

public class BaiduInfoFlowParameter {

    public int page;
    /**
     * Starts at 10, but setParmer always replaces it with its pageSize argument.
     */
    public int size= 10;
    public int device_system_type;
    public int device_type;
    public String device_version;
    /**
     * setParmer leaves idfa, idfa_md5 and imei_md5 untouched, so they stay null unless assigned
     * directly.
     */
    public String idfa;
    public String idfa_md5;
    public String imei;
    public String imei_md5;
    public String android_id;
    public String ip_v4;
    public int network_connection_type;
    public int networ_operator_type;
    public int content_type;
    public String cid;

    /**
     * Each call overwrites the fields it sets. For example, page 2, type 1 and pageSize 20 give
     * page=2, size=20 and content_type=1, with both device codes set to 1.
     */
    public void setParmer(Context activity, int page, int type, int pageSize) {
        this.page=page;
        this.size = pageSize;
        device_system_type =1;
        device_type = 1;
        device_version = Build.VERSION.SDK_INT + "";
        device_version = Build.VERSION.SDK_INT + "";
        imei= o_2.a(activity);
        android_id= MyApplication.getDeviceId_2();
        ip_v4= a0.a(activity);
        network_connection_type = f0.c(activity);
        networ_operator_type = f0.a(activity);
        content_type = type;
        // Always the string "1", whatever the arguments.
        cid = "1";
    }

    @Override
    public String toString() {
        // Leaves out size and cid, so two instances that differ only in those fields print the
        // same.
        return "BaiduInfoFlowParameter{" +
                "page=" + page +
                ", device_system_type=" + device_system_type +
                ", device_type=" + device_type +
                ", device_version='" + device_version + '\'' +
                ", idfa='" + idfa + '\'' +
                ", idfa_md5='" + idfa_md5 + '\'' +
                ", imei='" + imei + '\'' +
                ", imei_md5='" + imei_md5 + '\'' +
                ", android_id='" + android_id + '\'' +
                ", ip_v4='" + ip_v4 + '\'' +
                ", network_connection_type=" + network_connection_type +
                ", network_operator_type=" + networ_operator_type +
                ", content_type=" + content_type +
                '}';
    }
}
