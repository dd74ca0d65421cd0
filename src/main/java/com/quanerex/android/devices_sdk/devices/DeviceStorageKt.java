/*
 * Declares one shared string constant used as the device id key.
 */
package com.quanerex.android.devices_sdk.devices;

import androidx.annotation.NonNull;

public final class DeviceStorageKt {
    @NonNull
    public static final String DEVICE_ID_KEY = "DEVICE_ID";
}
