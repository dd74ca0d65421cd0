/*
 * Defines the storage team key and the geolocation property key for the data privacy helper. It
 * also exposes a static lookup that returns the transaction handler for that property within that
 * team.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.managers.source;

import com.facebook.cache.common.e;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;

public abstract class DataPrivacyStorageCatalog implements TeamCatalog {

    public static final TeamId catalogKey = new TeamId("data_privacy_helper");

    public static final e cacheKey = new e();

    public static final PropertyId geolocationKey = new PropertyId("data_privacy_helper_get_geolocation_and_essential_libs");

    /**
     * The key-value transaction on the geolocation property. A storage failure yields null rather
     * than an exception, so callers must handle null.
     */
    public static TransactionHandler transaction() {
        final StorageResult result = io.reactivex.internal.operators.observable.b.H(geolocationKey, catalogKey);
        // Any StorageResult other than Success, including a failure, falls through to null. A
        // Success holding a value of another type would throw ClassCastException on this cast.
        return result instanceof Success ? (TransactionHandler) ((Success) result).value : null;
    }
}
