package com.quanerex.android.devices_sdk.devices;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

/**
 * One identifier of the device in the posted profile: its kind (android_id, fsuuid, advertising
 * id...) and its value.
 */
@Model
public class VendorId implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;

    private final String value;

    public VendorId(final String type, final String value) {
        this.type = type;
        this.value = value;
    }
}
