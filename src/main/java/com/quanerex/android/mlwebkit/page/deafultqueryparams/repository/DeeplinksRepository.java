/*
 * Reads and writes three stored values: a platform id, an environment string and the saved
 * DeeplinksData configs. Each goes through a transaction that the local source opens for one
 * property, and the class also runs a network fetch wrapped in Retry. Every storage access passes
 * through transaction(), which yields a DefaultKvsTransaction only for a Success result. When none
 * is available, read returns null and write does nothing, so callers see missing data rather than
 * an error. clearStorage takes the same path for the configs key but calls execute on the
 * transaction.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.repository;

import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksDataSource;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksLocalDataSource;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl.LocalDataSourceImpl;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.model.DeeplinkLocalStorage;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.model.DeeplinksData;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.storage.DeeplinksStorageKeys;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.mlwebkit.utils.Retry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

/**
 * Fetches deeplinks from the network and clears the locally stored ones.
 */
public final class DeeplinksRepository {
    public final DeeplinksDataSource remoteSource;
    public final DeeplinksLocalDataSource localSource;

    public DeeplinksRepository(DeeplinksDataSource remoteSource,
                               DeeplinksLocalDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }
    public final void clearStorage() {
        // localSource must be a LocalDataSourceImpl at runtime, or this cast throws
        // ClassCastException.
        StorageResult storageResult = ((LocalDataSourceImpl) this.localSource).storage(DeeplinksStorageKeys.internalDeeplinksKey);
        Object value = null;
        // A Failure leaves value null, so nothing is executed; any StorageResult that is neither
        // Failure nor Success throws NoWhenBranchMatchedException.
        if (!(storageResult instanceof Failure)) {
            if (!(storageResult instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            value = ((Success) storageResult).value;
        }
        TransactionHandler transactionHandler = (TransactionHandler) value;
        if (transactionHandler != null) {
            ((DefaultKvsTransaction)transactionHandler).execute();
        }

    }


    public final Object fetchDeeplinksFromNetwork(String siteId, String platformId, String scope, Continuation continuation) {
        // Each call builds a new fetch function bound to these arguments and hands it to Retry,
        // whose execute runs it with the caller's continuation and supplies the return value.
        return (new Retry(new DeeplinksRepositoryFetchDeeplinksFromNetwork2(this, siteId, platformId, scope)::invoke)).execute(continuation);
    }

    public final void savePlatformId(String platformId) {
        write(DeeplinksStorageKeys.platformIdKey, platformId);
    }

    /** The stored platform id, or null when none is stored. */
    public final String getPlatformId() {
        // The cast assumes a String was stored under this key; a value of another type stored
        // there throws ClassCastException.
        return (String) read(DeeplinksStorageKeys.platformIdKey);
    }

    /** The stored environment of the configuration, or null when none is stored. */
    public final String getEnvironment() {
        return (String) read(DeeplinksStorageKeys.internalDeeplinksScopeKey);
    }

    /** Stores the configs with today's date. */
    public final void saveConfigs(List<DeeplinksData> configs) {
        // Copies configs into a new ArrayList, so later changes to the caller's list do not reach
        // the stored value.
        write(DeeplinksStorageKeys.internalDeeplinksKey, new DeeplinkLocalStorage(new Date(), new ArrayList<>(configs)));
    }

    /** The stored configs with their date, or null when none are stored or storage fails. */
    public final DeeplinkLocalStorage get() {
        return (DeeplinkLocalStorage) read(DeeplinksStorageKeys.internalDeeplinksKey);
    }

    private DefaultKvsTransaction transaction(PropertyId property) {
        StorageResult storageResult = ((LocalDataSourceImpl) this.localSource).storage(property);
        // Failure, and any other non-Success result, both give null, which read and write treat as
        // no storage available.
        return storageResult instanceof Success ? (DefaultKvsTransaction) ((Success) storageResult).value : null;
    }

    private Object read(PropertyId property) {
        DefaultKvsTransaction transaction = transaction(property);
        StorageResult storageResult = transaction == null ? null : transaction.read();
        return storageResult instanceof Success ? ((Success) storageResult).value : null;
    }

    private void write(PropertyId property, Serializable value) {
        DefaultKvsTransaction transaction = transaction(property);
        if (transaction != null) {
            // Without a transaction the value is dropped, and no error reaches the caller.
            transaction.write(value);
        }
    }
}
