package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

/**
 * The key-value store that LocalStorageServiceImp implements.
 */
public interface LocalStorage {
    String getString(String key, String defaultValue);

    boolean isInitialized();

    void put(String key, Object o);

    void remove(String key);
}
