/*
 * Records reauthentication outcomes through the local key-value storage library, using the ids
 * from ReauthCatalog to open a transaction. Each callback opens a fresh handler through
 * getHandler, and onReauthenticated falls back to onReauthDismissed when it cannot write.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository;

import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.catalog.ReauthCatalog;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.interfaces.ReauthCallback;

import kotlin.NoWhenBranchMatchedException;

public final class LocalStorageRepository implements ReauthCallback {
    // Returns the transaction for the reauth result property, or null when it could not be opened.
    public final TransactionHandler getHandler() {
        StorageResult result = io.reactivex.internal.operators.observable.b.H(ReauthCatalog.resultId, ReauthCatalog.adapterId);
        if (result instanceof Failure) {
            return null;
        }
        // Any result other than Failure or Success is treated as impossible and throws
        // NoWhenBranchMatchedException.
        if (!(result instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        // Both callbacks cast this handler to DefaultKvsTransaction, so the stored value must be
        // of that type.
        return (TransactionHandler) ((Success) result).value;
    }

    @Override
    public final void onReauthDismissed() {
        TransactionHandler handler = getHandler();
        if (handler != null) {
            // A Failure from execute is ignored, and a Success needs no further work; any other
            // result type throws.
            StorageResult write = ((DefaultKvsTransaction) handler).execute();
            if (write instanceof Failure) {
                return;
            }
            if (!(write instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void onReauthenticated(ReauthenticationModel reauth) {
        StorageResult write;
        StorageResult storageResult = null;
        TransactionHandler handler = getHandler();
        // If there is no handler, or the write returns null, storageResult stays null and
        // onReauthDismissed runs. A Failure is replaced with Success(null) and a Success is kept,
        // so neither of those triggers dismissal.
        if (!(handler == null || (write = ((DefaultKvsTransaction) handler).write(reauth)) == null)) {
            if (write instanceof Failure) {
                write = new Success(null);
            } else if (!(write instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            storageResult = write;
        }
        if (storageResult == null) {
            onReauthDismissed();
        }
    }
}
