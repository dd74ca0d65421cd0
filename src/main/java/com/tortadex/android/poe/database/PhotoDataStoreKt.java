/*
 * Gives any Context a preferences DataStore named "photo_data" through a property delegate, which
 * needs the property metadata held in the array.
 */
package com.tortadex.android.poe.database;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.b;

import com.google.maps.android.clustering.c;

import kotlin.reflect.KProperty;

public final class PhotoDataStoreKt {
    /**
     * The array's single entry, read as index 0 by the accessor below, describes the dataStore
     * property.
     */
    public static final KProperty[] dataStoreProperties = {c.l(PhotoDataStoreKt.class, "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final b dataStoreDelegate = (b) androidx.datastore.preferences.a.a("photo_data");

    public static final DataStore _access$getDataStore(Context context) {
        return (DataStore) dataStoreDelegate.getValue(context, dataStoreProperties[0]);
    }
}
