/*
 * Base for typed list stores, each bound to one catalog property id. Subclasses pick the property
 * and, through TypeProvider, the element list type. Delete, get and save each pass this instance
 * to a storage helper, so they can only run from a coroutine that supplies the continuation.
 */
package com.tortadex.android.stimulator.storage;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class CatalogStorage<T> implements TypeProvider {
    public final PropertyId catalogProperty;
    public final GsonParser serializer;

    /**
     * Rejects a null property id. The parser is GsonParser's shared instance rather than one
     * passed in.
     */
    public CatalogStorage(PropertyId propertyId) {
        LandingUtils.checkNotNullParameter(propertyId, "propertyId");
        this.catalogProperty = propertyId;
        this.serializer = GsonParser.getInstance();
    }

    /**
     * Each operation suspends the caller's coroutine and runs its work in the context Dispatchers.IO. The
     * Object result arrives through the continuation.
     */
    public final Object deleteData(Continuation continuation) {
        return StorageManagerDeleteDataFromStorageKt.deleteData(this, continuation);
    }

    public final Object getData(Continuation continuation) {
        return StorageManagerGetDataFromStorageKt.getData(this, continuation);
    }

    public final Object saveData(List list, Continuation continuation) {
        return StorageManagerSaveDataToStorageKt.saveData(this, list, continuation);
    }
}
