package com.quanerex.android.mlwebkit.internaldeeplinks.repository

import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksNetworkDataSource
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl.NetworkDataSourceImpl

class DeeplinksRepository(private val networkDataSource: DeeplinksNetworkDataSource) {

    /**
     * Only a NetworkDataSourceImpl may be passed in; any other implementation fails this cast with
     * ClassCastException.
     */
    suspend fun fetchDeeplinksFromNetwork(environment: String, platformId: String, siteId: String) =
        (networkDataSource as NetworkDataSourceImpl).fetchDeeplinksConfig(environment, platformId, siteId)
}
