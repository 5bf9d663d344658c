/*
 * Holds an address with its lat and lng. All three are Strings, so any code doing coordinate maths
 * must parse them and deal with null or malformed text.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    private String address;
    private String lat;
    private String lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
