package com.quanerex.android.notifications_helpers.notifications_permissions.utils;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The permission prompts' store (the notifications helpers' role of the merged storage helpers):
 * how many days a prompt waits after it was dismissed, and when it was dismissed, kept in the
 * local storage under the notifications permissions' catalog.
 */
public final class PermissionsStorage {

    private static DefaultKvsTransaction transaction(PropertyId id) {
        StorageResult result = io.reactivex.internal.operators.observable.b.H(id, PermissionsStorageKeys.catalog);
        return result instanceof Success ? (DefaultKvsTransaction) ((Success) result).value : null;
    }

    private static Object read(PropertyId id) {
        DefaultKvsTransaction transaction = transaction(id);
        Object result = transaction == null ? null : transaction.read();
        return result instanceof Success ? ((Success) result).value : null;
    }

    /** Does nothing when the storage has no entry for this id. */
    public void writeFrequency(int frequencyCount, PropertyId frequencyId) {
        DefaultKvsTransaction transaction = transaction(frequencyId);
        if (transaction != null) {
            transaction.write(frequencyCount);
        }
    }

    /** Null when nothing is stored. */
    public Integer readFrequency(PropertyId frequencyId) {
        return (Integer) read(frequencyId);
    }

    /**
     * True when the prompt was never dismissed, or when the whole days since its dismissal reach
     * the stored wait (baseFrequency when none is stored).
     */
    public boolean canShow(PropertyId frequencyId, PropertyId dateId, int baseFrequency) {
        Date dismissed = (Date) read(dateId);
        Integer frequency = readFrequency(frequencyId);
        return dismissed == null || TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - dismissed.getTime())
                >= (frequency != null ? frequency : baseFrequency);
    }
}
