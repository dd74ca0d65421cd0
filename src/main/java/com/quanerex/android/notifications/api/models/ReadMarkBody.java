/*
 * Request body carrying read and watched flags plus a device id, marked @Model. The Context
 * constructor builds the common case: both flags true and the device id taken from
 * MobileDeviceProfileSession. The three-argument constructor takes every value as given.
 */
package com.quanerex.android.notifications.api.models;

import android.content.Context;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;

import unnamed.CameraOptionsHelper;

@Model
public class ReadMarkBody {
    private boolean read;
    private boolean watched;
    private String deviceId;

    public ReadMarkBody(Context context) {
        read = true;
        watched = true;
        // The device id is read once, here, so a body kept after the session's id changes still
        // holds the old value.
        deviceId = MobileDeviceProfileSession.getDeviceId(context);
    }

    @Override
    public String toString() {
        // Output takes the form ReadMarkBody{read=true, watched=true, deviceId='abc'}.
        final StringBuilder sb = CameraOptionsHelper.createStringBuilder("ReadMarkBody{read=").append(read).append(", watched=").append(watched)
            .append(", deviceId='");
        sb.append(deviceId).append('\'').append('}');
        return sb.toString();
    }

    public ReadMarkBody(boolean read, boolean watched, String deviceId) {
        this.read = read;
        this.watched = watched;
        this.deviceId = deviceId;
    }

    //region Getters & Setters
    public String getDeviceId() { return this.deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setRead(boolean read) { this.read = read; }
    public boolean isRead() { return this.read; }
    public void setWatched(boolean watched) { this.watched = watched; }
    public boolean isWatched() { return this.watched; }
    //endregion
}
