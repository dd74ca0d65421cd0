package com.quanerex.android.on.demand.resources.core.storage;

import android.content.Context;

import com.quanerex.android.on.demand.resources.internal.storage.SharedPreferenceKeyValueStorage;

/**
 * Storage factory.
 */
public abstract class StorageFactory {

    /**
     * Creates a new storage for resources tracking.
     *
     * @param context the context.
     * @return a key-value storage instance.
     */
    public static KeyValueStorage create(final Context context) {
        // Each call builds a new SharedPreferences-backed storage. No instance is cached here.
        return new SharedPreferenceKeyValueStorage(context);
    }

}
