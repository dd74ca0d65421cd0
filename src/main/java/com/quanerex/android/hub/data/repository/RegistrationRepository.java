/*
 * Returns and clears the hub registration id through a RegistrationLocalDataSource, whose public
 * registrationId field serves as an in-memory cache shared with that class. A read tries the cache
 * first. If the cache is empty, it tries a value left under the "hub_registration_id"
 * shared-preferences key, which is moved into local storage, and then the local-storage property
 * itself. A clear empties the cache before it touches storage.
 */
package com.quanerex.android.hub.data.repository;

import com.quanerex.android.hub.networking.RegistrationServiceProvider;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.hub.data.source.RegistrationLocalDataSource;
import com.quanerex.android.hub.data.source.RegistrationStorageKeys;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;

import io.reactivex.internal.operators.observable.b;

import kotlin.NoWhenBranchMatchedException;

public final class RegistrationRepository {
    public final RegistrationServiceProvider registrationHelper;
    public final RegistrationLocalDataSource localDataSource;

    public RegistrationRepository(final RegistrationServiceProvider registrationHelper, final RegistrationLocalDataSource localDataSource) {
        this.registrationHelper = registrationHelper;
        this.localDataSource = localDataSource;
    }

    public final String getRegistrationId() {
        RegistrationLocalDataSource localDataSource = this.localDataSource;
        String registrationId = localDataSource.registrationId;
        if (registrationId == null) {
            // Migrate an id kept in shared preferences to local storage
            String storedId = localDataSource.getString("hub_registration_id");
            if (storedId != null) {
                // The cache is set before the save, so the id is still returned if saving fails.
                // The preferences key is removed only after a successful save, so a failed
                // migration leaves it in place to be tried again once the cache is empty.
                localDataSource.registrationId = storedId;
                try {
                    localDataSource.saveRegistrationId(storedId);
                    localDataSource.removeKey("hub_registration_id");
                } catch (TrackableException ignored) {
                    com.google.firebase.a.r("Hub: Could not migrate registrationId to LocalStorage.");
                }
                registrationId = localDataSource.registrationId;
                if (registrationId != null) {
                    return registrationId;
                }
            }
            RegistrationStorageKeys catalog = RegistrationStorageKeys.catalogInstance;
            // Reached when the cache is empty and no preferences value exists; if the storage
            // transaction is not a Success, the cache stays null and null is returned.
            StorageResult storageTransaction = b.H(RegistrationStorageKeys.registrationIdKey, RegistrationStorageKeys.registrationCatalog);
            if (storageTransaction instanceof Success) {
                StorageResult read = ((DefaultKvsTransaction) ((Success) storageTransaction).value).read();
                Object value;
                // A failed read caches null; a result that is neither a Failure nor a Success
                // throws NoWhenBranchMatchedException.
                if (read instanceof Failure) {
                    value = null;
                } else {
                    if (!(read instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    value = ((Success) read).value;
                }
                localDataSource.registrationId = (String) value;
            }
            registrationId = localDataSource.registrationId;
        }
        return registrationId;
    }

    public final void clearRegistrationId() {
        // Cleared first, so the cache is empty even when the storage step then fails, and the next
        // getRegistrationId goes back to storage.
        localDataSource.registrationId = null;
        RegistrationStorageKeys catalog = RegistrationStorageKeys.catalogInstance;
        StorageResult storageTransaction = b.H(RegistrationStorageKeys.registrationIdKey, RegistrationStorageKeys.registrationCatalog);
        if (storageTransaction instanceof Success) {
            ((DefaultKvsTransaction) ((Success) storageTransaction).value).execute();
        }
        // The error is taken from the transaction result, not from execute().
        if (storageTransaction.getError() != null) {
            // sneakyThrow never returns; the throw keyword only lets the statement end the method
            // as Java requires, and the thrown value leaves this method without a throws clause.
            throw sneakyThrow(com.google.firebase.a.s("Hub: Could not delete registrationId from Local Storage."));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
