package com.quanerex.android.devices_sdk.devices.storage.repository;

/**
 * Where a device id is kept: the device team's local storage or plain shared preferences.
 */
public enum TypeStore {
    LOCAL_STORAGE,
    SHARED_PREFERENCES
}
