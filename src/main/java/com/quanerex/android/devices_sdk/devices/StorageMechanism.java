/*
 * Wraps one IStoreRepository and reads or writes the two identifier strings under fixed keys.
 * MobileDeviceProfileSession keeps one instance per store type, which SecureRandomId uses to
 * persist its ids.
 */
package com.quanerex.android.devices_sdk.devices;

import com.quanerex.android.devices_sdk.devices.storage.repository.IStoreRepository;

class StorageMechanism {

    private static final String FSUUID = "fsuuid";
    private static final String KSUUID = "ksuuid";

    /**
     * Final, so each instance stays bound to the store it was built with.
     */
    private final IStoreRepository storeRepository;

    public StorageMechanism(
            final IStoreRepository storeRepository) {

        this.storeRepository = storeRepository;
    }

    public String getFSUUID() {
        return storeRepository.getString(FSUUID);
    }

    public String getKSUUID() {
        return storeRepository.getString(KSUUID);
    }

    public void saveFSUUID(
            final String value) {

        // The repository takes the value first and the key second; saving null is how callers
        // remove an id.
        storeRepository.putString(value, FSUUID);
    }

    public void saveKSUUID(
            final String value) {

        storeRepository.putString(value, KSUUID);
    }

}
