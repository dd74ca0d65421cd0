package com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl

import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksLocalDataSource
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys
import io.reactivex.internal.operators.observable.b

/**
 * Local source of the internal deeplinks: a key-value transaction on one of the
 * [DeeplinksStorageKeys] properties of the "webkit-android" team, or the storage failure.
 */
class LocalDataSourceImpl : DeeplinksLocalDataSource {
    fun storage(property: PropertyId): StorageResult = b.H(property, DeeplinksStorageKeys.webkitAndroidCatalog)
}
