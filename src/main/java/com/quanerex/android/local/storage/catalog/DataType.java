package com.quanerex.android.local.storage.catalog;

/**
 * Primitive types of data that can be stored.
 */
public enum DataType {
    /**
     * Declaration order fixes the ordinal values, so reordering changes them.
     */
    INT,
    LONG,
    FLOAT,
    STRING,
    BOOLEAN
}
