/*
 * Mutable holder for a single shipment id, set at construction and replaceable through the setter.
 */
package com.tortadex.driver.step.scanner.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;

import unnamed.CameraOptionsHelper;

@Model
public class WhiteListDTO {

    private String shipmentId;

    /**
     * The id is stored exactly as given. Nothing is checked, so null is accepted and can later be
     * replaced through setShipmentId.
     */
    public WhiteListDTO(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("WhiteListDTO{shipmentId="), shipmentId, '}');
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

}
