/*
 * Picks a string store implementation by TypeStore value, building a new repository object on
 * every getStore call.
 */
package com.quanerex.android.devices_sdk.devices.storage.repository;

import android.content.Context;

import com.quanerex.android.devices_sdk.devices.storage.local.DeviceCatalog;

public class StoreRepositoryFactory {

    private static final String ERROR_TEXT= "An error occurred getting an object from factory";
    private final Context applicationContext;

    public StoreRepositoryFactory(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public IStoreRepository getStore(TypeStore typeStore) {
        if (typeStore == TypeStore.LOCAL_STORAGE) {
            // Local storage is backed by the shared DeviceCatalog singleton.
            return new LocalStorage(DeviceCatalog.getInstance());
        } else if (typeStore == TypeStore.SHARED_PREFERENCES) {
            return new SharedPreferencesStorage(applicationContext);
        } else {
            // Reached for any other value, including null, since both checks compare by identity.
            throw new IllegalArgumentException(ERROR_TEXT);
        }
    }

}
