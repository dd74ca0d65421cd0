/*
 * Reads the alias of the device key pair from the keyPairEntry property of the crypto team.
 * loadAlias runs under a lock on the storage object. RsaKeyService takes the same lock when
 * ensureKeyExists writes a new alias, so this read never interleaves with that write. Every
 * storage failure, and any other exception, leaves loadAlias as a CryptoError.
 */
package com.quanerex.android.mobile_cryptography.core.infrastructure.service;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mobile_cryptography.core.domain.model.CryptoStorageKeys;

import kotlin.NoWhenBranchMatchedException;

public final class AliasProvider {
    /**
     * Used as a monitor here and in RsaKeyService. It must be non-null, or synchronized throws
     * NullPointerException.
     */
    public final Object storage;

    public AliasProvider(Object storage) {
        this.storage = storage;
    }

    public final String loadAlias() {
        String alias;
        Object storage = this.storage;
        Object appHelper = CryptoStorageKeys.instanceLock;
        PropertyId propertyId = CryptoStorageKeys.keyPairEntry;
        synchronized (storage) {
            try {
                // A Failure result rethrows its own error, which the catch below turns into a
                // CryptoError. Any type other than Failure or Success is rejected.
                StorageResult h = io.reactivex.internal.operators.observable.b.H(propertyId, CryptoStorageKeys.cryptoStore);
                if (h instanceof Failure) {
                    throw ((Failure) h).error;
                }
                if (!(h instanceof Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The Success value is cast to a DefaultKvsTransaction, and its read result
                // carries the alias.
                StorageResult readResult = ((DefaultKvsTransaction) (TransactionHandler) ((Success) h).value).read();
                Object value = null;
                if (!(readResult instanceof Success)) {
                    if (!(readResult instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    LocalStorageError error = readResult.getError();
                    Throwable cause = error.getCause();
                    String causeMessage = null;
                    if (cause != null) {
                        causeMessage = cause.toString();
                    }
                    // The message has the form "<cause> - <message>". With no cause, the left part
                    // is the text null.
                    causeMessage = causeMessage + " - " + error.getMessage();
                    throw new CryptoError(causeMessage);
                }
                if (!(readResult instanceof Failure)) {
                    if (!(readResult instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    value = ((Success) readResult).value;
                }
                // A stored null gives a null alias, which RsaKeyService treats as no alias yet.
                alias = (String) value;
            } catch (Exception exception) {
                String message = exception.getMessage();
                if (message == null) {
                    message = "Internal error: Local Storage could not retrieve alias";
                }
                throw new CryptoError(message);
            }
        }
        return alias;
    }
}
