/*
 * Collects a device fingerprint and wraps it in DeviceProfileData. It serializes a
 * MobileDeviceProfileSession to JSON text and parses that text back as a JsonObject tree.
 */
package com.quanerex.android.registration.core.utils;

import android.content.Context;

import com.bugsnag.android.d;
import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.registration.core.networking.dtos.DeviceProfileData;

public final class DeviceProfileProvider {

    public static DeviceProfileData getDeviceProfile(final Context context) {
        JsonObject deviceFingerPrint = null;
        try {
            final MobileDeviceProfileSession originalDevice = new MobileDeviceProfileSession(context.getApplicationContext());
            final String jsonBody = GsonParser.getInstance().toJson(originalDevice);
            deviceFingerPrint = GsonParser.getInstance().fromJson(jsonBody, JsonObject.class);

        } catch (Exception e) {
            d.t("Failed to get device profile data", e);
        }
        // A DeviceProfileData is returned in every case, so callers get a non-null object whose
        // data may be null.
        final DeviceProfileData deviceProfileData = new DeviceProfileData();
        deviceProfileData.setData(deviceFingerPrint);
        return deviceProfileData;
    }
}
