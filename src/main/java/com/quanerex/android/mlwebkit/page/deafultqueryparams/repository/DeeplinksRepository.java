package com.quanerex.android.mlwebkit.page.deafultqueryparams.repository;

import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksDataSource;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksLocalDataSource;
import com.quanerex.android.mlwebkit.utils.Retry;
import com.quanerex.android.scanner.base.behaviour.ScannerStorageBehaviour;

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
    /**
     * Runs the stored transaction, if the local source returns one. A Failure, or a Success
     * holding null, leaves nothing to run and is ignored silently.
     */
    public final void clearStorage() {
        // localSource must be a ScannerStorageBehaviour at runtime, or this cast throws
        // ClassCastException.
        StorageResult storageResult = ((ScannerStorageBehaviour) this.localSource).getStoredParams();
        Object value = null;
        if (!(storageResult instanceof Failure)) {
            // Any result that is neither Failure nor Success throws instead of being skipped.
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


    /**
     * The network call is wrapped in Retry and suspends through the continuation, so it must be
     * called from a coroutine.
     */
    public final Object fetchDeeplinksFromNetwork(String siteId, String platformId, String scope, Continuation continuation) {
        return (new Retry(new DeeplinksRepository$fetchDeeplinksFromNetwork$2(this, siteId, platformId, scope, null))).execute(continuation);
    }
}
