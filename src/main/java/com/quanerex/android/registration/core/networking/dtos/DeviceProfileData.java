/*
 * Serializable wrapper holding one JSON tree of device profile data; setData replaces it, and the
 * field stays null until set.
 */
package com.quanerex.android.registration.core.networking.dtos;

import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class DeviceProfileData implements Serializable {

    private static final long serialVersionUID = -8390549201005296075L;

    private JsonObject data;

    public void setData(final JsonObject data) {
        this.data = data;
    }
}
