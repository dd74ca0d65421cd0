package com.quanerex.android.local.storage.catalog;

/**
 * Kind of storage used for the data.
 * * KVS: The data is encoded as simple key/value pairs
 */
public enum StorageType {
    /**
     * The only constant; BaseDataDefinition always uses it.
     */
    KVS
}
