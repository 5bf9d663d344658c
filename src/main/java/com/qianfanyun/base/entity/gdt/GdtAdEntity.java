/*
 * Holds one Android ad id string behind a getter and setter; it stays null until setAndroid_ad_id
 * is called.
 */
package com.qianfanyun.base.entity.gdt;

import java.io.Serializable;

public class GdtAdEntity implements Serializable {
    private String android_ad_id;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }
}
