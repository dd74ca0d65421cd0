/*
 * Contract for items placed on a map: marker order, normal and selected icon ids, and coordinates.
 */
package com.tortadex.driver.model;

public interface MapComponentLocalizable {
    String getMarkerOrder();

    String getMarkerIconId();

    String getMarkerSelectedIconId();

    double getLatitude();

    double getLongitude();
}
