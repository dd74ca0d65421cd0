package com.quanerex.android.devices_sdk.devices;

import android.media.MediaDrm;

import com.bugsnag.android.d;

import java.util.UUID;

/**
 * Reads the device's unique id from the Widevine DRM plug-in, as lowercase hex. Null where the
 * device has no Widevine plug-in or refuses the property.
 */
class WidevineClient {

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public String getWidevineId() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception | LinkageError e) {
            d.t("Couldn't read the widevine id", e);
            return null;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }
}
