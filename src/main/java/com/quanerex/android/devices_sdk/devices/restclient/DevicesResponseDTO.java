/*
 * Response body of the device-profile call; Gson fills the private status field from the "status"
 * key, and getStatus exposes it.
 */
package com.quanerex.android.devices_sdk.devices.restclient;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DevicesResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
