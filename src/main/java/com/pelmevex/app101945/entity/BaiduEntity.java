/*
 * Serializable holder of an error code plus a latitude and longitude. The coordinates are boxed
 * Doubles, so they read as null until set.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class BaiduEntity implements Serializable {
    private int errorCode;
    private Double latitude;
    private Double longitude;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
