/*
 * Holds a map position as a latitude and longitude pair, both fixed once the constructor sets
 * them.
 */
package com.pelmevex.app101945.util;

/** A place on the map. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
