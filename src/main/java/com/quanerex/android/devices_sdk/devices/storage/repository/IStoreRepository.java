/*
 * Minimal string key-value store: read a value by key, write one.
 */
package com.quanerex.android.devices_sdk.devices.storage.repository;

public interface IStoreRepository {
    String getString(String key);
    void putString(String ksuuid, String key);
}
