/*
 * Public string fields with no accessors, read and written directly.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
    public String latitude;
    public String lontitude;
    public String poi_name;
}
