/*
 * Mutable request body holding a device id, a validation key and a DeviceInfo, marked @Model for
 * the serialization layer. The constructor fills all three fields, any setter can replace one
 * later, and toString renders all three as text.
 */
package com.quanerex.android.notifications.api.models;

import com.quanerex.android.commons.serialization.annotations.Model;

import unnamed.CameraOptionsHelper;

@Model
public class NotificationArrivedBody {

    private String deviceId;
    private String validationKey;
    private DeviceInfo deviceInfo;

    public NotificationArrivedBody(final String deviceId, final String validationKey, DeviceInfo deviceInfo) {
        this.deviceId = deviceId;
        this.validationKey = validationKey;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // Builds text such as NotificationArrivedBody{deviceId='d1', validationKey='k1',
        // deviceInfo=...} onto the builder returned for the opening text. A null String field
        // appends as null, and deviceInfo appends through its own toString.
        StringBuilder stringBuilder = CameraOptionsHelper.createStringBuilder("NotificationArrivedBody{deviceId='").append(deviceId);
        stringBuilder
            .append('\'').append(", validationKey='").append(validationKey).append('\'')
            .append(", deviceInfo=").append(deviceInfo).append('}');
        return stringBuilder.toString();
    }

    //region Getters & Setters
    public String getDeviceId() { return deviceId; }
    public DeviceInfo getDeviceInfo() { return deviceInfo; }
    public String getValidationKey() { return validationKey; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setValidationKey(String validationKey) { this.validationKey = validationKey; }
    //endregion

}
