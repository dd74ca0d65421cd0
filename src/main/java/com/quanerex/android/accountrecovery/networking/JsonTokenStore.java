/*
 * Persists objects as JSON strings in key-value storage addressed by a PropertyId. Both methods
 * open a storage transaction from the key and AttestationStorageKeys.attestationKey, then either
 * read and parse or serialize and write through DefaultKvsTransaction. A Failure while opening the
 * transaction is rethrown unchecked in both methods. After a successful open, a read failure or
 * bad JSON makes loadObject return null.
 */
package com.quanerex.android.accountrecovery.networking;

import com.bugsnag.android.d;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys;

import kotlin.NoWhenBranchMatchedException;

public abstract class JsonTokenStore {

    public Object lock;

    public JsonTokenStore(d bugsnagHelper) {
    }

    // Returns null when the stored value is missing, unreadable or not valid JSON.
    public final Object loadObject(PropertyId propertyId, Class clazz) {
        LandingUtils.checkParameterNotNull(propertyId, "key");
        // The result is either a Failure or a Success; any other subtype ends in
        // NoWhenBranchMatchedException.
        StorageResult result = io.reactivex.internal.operators.observable.b.H(propertyId, AttestationStorageKeys.attestationKey);
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).error);
        }
        if (!(result instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        // A read Failure is not an error here: it leaves json null, and the method returns null.
        StorageResult readResult = ((DefaultKvsTransaction) ((Success) result).value).read();
        String json;
        if (readResult instanceof Failure) {
            json = null;
        } else {
            if (!(readResult instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            json = (String) ((Success) readResult).value;
        }
        Object obj = null;
        if (json != null) {
            Gson gson = new Gson();
            try {
                // Parse errors are swallowed, so obj stays null instead of the exception reaching
                // the caller.
                obj = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException | IllegalArgumentException | NullPointerException e) {
            }
        }
        return obj;
    }

    public final void saveObject(PropertyId propertyId, Object obj) {
        LandingUtils.checkParameterNotNull(propertyId, "key");
        // Serialization happens before the transaction is opened. Gson writes a null object as the
        // text "null", which loadObject later parses back to null.
        String json = new Gson().toJson(obj);
        StorageResult result = io.reactivex.internal.operators.observable.b.H(propertyId, AttestationStorageKeys.attestationKey);
        if (!(result instanceof Failure)) {
            if (result instanceof Success) {
                // The same Success value is cast to TransactionHandler and then to
                // DefaultKvsTransaction for the write.
                TransactionHandler transactionHandler = (TransactionHandler) ((Success) result).value;
                LandingUtils.checkNotNullValue(json, "jsonTokenString");
                ((DefaultKvsTransaction) transactionHandler).write(json);
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
        throw sneakyThrow(((Failure) result).error);
    }

    public JsonTokenStore() {
        this.lock = new Object();
    }

    // Rethrows any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass without
        // a throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)", which ends the branch without needing a return.
        throw (T) thrown;
    }
}
