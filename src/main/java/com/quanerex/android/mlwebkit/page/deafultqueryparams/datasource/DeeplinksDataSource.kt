package com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource

import com.quanerex.android.mlwebkit.utils.Result2

/** Remote source of the default query params configuration of a platform and site. */
interface DeeplinksDataSource {
    suspend fun fetchDeeplinksConfig(environment: String, platformId: String, siteId: String): Result2
}
