package com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl

import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksLocalDataSource
import com.quanerex.android.mlwebkit.page.deafultqueryparams.storage.DeeplinksStorageKeys
import io.reactivex.internal.operators.observable.b

/**
 * Local source of the default query params: a key-value transaction on one of the
 * [DeeplinksStorageKeys] properties of the "webkit-android" team, or the storage failure.
 */
class LocalDataSourceImpl : DeeplinksLocalDataSource {
    fun storage(property: PropertyId): StorageResult = b.H(property, DeeplinksStorageKeys.storeNamespace)
}
