/*
 * Coordinates deeplink storage and download. clearLocalDeeplinks asks the local source for a
 * storage result, runs its transaction on success and logs any error. fetchDeeplinksFromNetwork
 * hands a fetch step, built from this repository and the three path values, to Retry along with
 * the caller's continuation.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.repository;

import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksLocalDataSource;
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksNetworkDataSource;
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinksData;
import com.quanerex.android.mlwebkit.utils.Retry;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class DeeplinksRepository {

    public final DeeplinksLocalDataSource localDataSource;

    public final DeeplinksNetworkDataSource networkDataSource;

    public DeeplinksRepository(final DeeplinksNetworkDataSource networkDataSource,
        final DeeplinksLocalDataSource localDataSource) {
        this.networkDataSource = networkDataSource;
        this.localDataSource = localDataSource;
    }

    public final void clearLocalDeeplinks() {
        // The local source must be of the concrete type cast here, otherwise this throws
        // ClassCastException.
        final StorageResult storageResult =
            ((com.facebook.gamingservices.cloudgaming.b) localDataSource).B();

        // A Success value must be a DefaultKvsTransaction, which is executed here.
        if (storageResult instanceof Success) {
            ((DefaultKvsTransaction) (TransactionHandler) ((Success) storageResult).value).execute();
        }

        // The error is read for every result, success included; it is only logged, so a failure
        // never reaches the caller.
        final Object error = storageResult.getError();

        if (error != null) {
            Logger2.debug("LocalStorage Deeplinks");
        }
    }

    public final Object fetchDeeplinksFromNetwork(final String environment,
        final String platformId,
        final String siteId,
        final Continuation<? super List<DeeplinksData>> continuation) {

        // Retry's result object is returned unchanged, so this method follows the suspending-call
        // convention of its Continuation argument.
        return new Retry(
            new DeeplinksRepository$fetchDeeplinksFromNetwork$2(this,
                environment,
                platformId,
                siteId,
                null)).execute(continuation);
    }
}
