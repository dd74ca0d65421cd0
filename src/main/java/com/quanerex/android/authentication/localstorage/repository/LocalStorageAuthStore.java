/*
 * Implements AuthStore over catalog-based local storage. Each key string is turned into a
 * PropertyId by AuthPropertyCatalog and paired with the catalog's team to obtain a transaction,
 * which is then read or written. Scopes are stored as one comma-joined string under the "scopes"
 * key and split back into a set on read. An unknown key, an error result or a missing transaction
 * makes reads return null and writes do nothing.
 */
package com.quanerex.android.authentication.localstorage.repository;

import com.quanerex.android.authentication.localstorage.catalog.AuthCatalog;
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class LocalStorageAuthStore implements AuthStore {

    /**
     * Must be an AuthPropertyCatalog, because getTransaction casts it to reach
     * getPropertyIDByString.
     */
    public final AuthCatalog catalog;

    public LocalStorageAuthStore(AuthCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public final void setScopes(Set scopes) {
        String str = null;
        if (scopes != null) {
            // A limit of -1 means no truncation, so the "..." marker is never added. For example,
            // {"read","write"} becomes "read,write", in the set's iteration order.
            str = CollectionsKt.joinToString(scopes, ",", "", "", -1, "...", null);
        }
        putString(str, "scopes");
    }

    @Override
    public final Set getScopes() {
        Set set = null;
        String string = getString("scopes");
        if (string != null) {
            // For example, "read,write" comes back as {"read","write"}. A stored empty string
            // yields a set holding one empty string, and a scope that itself contains a comma
            // comes back as two entries.
            set = CollectionsKt.toSet(StringsKt.split(string, new String[]{","}, false, 0));
        }
        return set;
    }

    // Returns null when the key is unknown or the transaction could not be obtained.
    public final TransactionHandler getTransaction(String keyEntry) {
        PropertyId propertyId = ((AuthPropertyCatalog) catalog).getPropertyIDByString(keyEntry);
        TransactionHandler result = null;
        if (propertyId != null) {
            TeamId teamId = ((AuthPropertyCatalog) catalog).getTeamId();
            // The transaction is the Success value of this result. An error or a Failure leaves
            // result null.
            StorageResult storageResult = io.reactivex.internal.operators.observable.b.H(propertyId, teamId);
            if (storageResult.getError() == null) {
                Object value = null;
                if (!(storageResult instanceof Failure)) {
                    if (!(storageResult instanceof Success)) {
                        // Raised only if the result is neither of the two handled subtypes.
                        throw new NoWhenBranchMatchedException();
                    }
                    value = ((Success) storageResult).value;
                }
                result = (TransactionHandler) value;
            }
        }
        return result;
    }

    @Override
    public final String getString(String str) {
        String res = null;
        TransactionHandler result = getTransaction(str);
        if (result != null) {
            // Assumes the handler is a DefaultKvsTransaction; any other handler type throws
            // ClassCastException here.
            StorageResult readResult = ((DefaultKvsTransaction) result).read();
            if (readResult != null && readResult.getError() == null) {
                Object value = null;
                if (!(readResult instanceof Failure)) {
                    if (!(readResult instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    value = ((Success) readResult).value;
                }
                // The stored value is cast to String, so a non-string value throws
                // ClassCastException. A Failure gives null.
                res = (String) value;
            }
        }
        return res;
    }

    // A null value clears the stored entry.
    @Override
    public final void putString(String value, String str) {
        TransactionHandler result = getTransaction(str);
        if (result != null) {
            // A non-null value is written, while null takes the execute path instead of writing.
            if (value != null) {
                ((DefaultKvsTransaction) result).write(value);
            } else {
                ((DefaultKvsTransaction) result).execute();
            }
        }
    }

}
