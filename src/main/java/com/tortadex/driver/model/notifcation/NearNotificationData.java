/*
 * Immutable wrapper around one shipment id, used as the data part of a NearNotification; the id is
 * set once in the constructor and never changes.
 */
package com.tortadex.driver.model.notifcation;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class NearNotificationData {
    private final String shipmentId;

    public NearNotificationData(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    @Override
    public String toString() {
        return "NearNotificationData{" +
                "shipmentId='" + shipmentId + '\'' +
                '}';
    }

    public String getShipmentId() {
        return shipmentId;
    }
}
