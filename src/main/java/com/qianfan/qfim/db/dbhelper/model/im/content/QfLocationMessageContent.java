/*
 * Holds a location message's content as a mutable bean: an address text plus latitude and
 * longitude, each read and written through its own getter and setter.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * The content of a location message (type 5).
 */
public class QfLocationMessageContent {
    private String address;
    /**
     * Both coordinates stay 0.0 until their setters run.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
