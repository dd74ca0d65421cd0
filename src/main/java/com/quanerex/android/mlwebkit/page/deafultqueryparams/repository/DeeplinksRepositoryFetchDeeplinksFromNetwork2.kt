/*
 * Exposes one suspend call, invoked like a function, that fetches the deeplinks configuration
 * using environment, platform and site identifiers fixed at construction.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.repository

import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl.NetworkDataSourceImpl

internal class DeeplinksRepositoryFetchDeeplinksFromNetwork2(
    private val repository: DeeplinksRepository,
    private val environment: String,
    private val platformId: String,
    private val siteId: String
) {
    /**
     * Requires remoteSource to be a NetworkDataSourceImpl, or the cast throws ClassCastException.
     */
    suspend operator fun invoke() =
        (repository.remoteSource as NetworkDataSourceImpl).fetchDeeplinksConfig(
            environment = environment,
            platformId = platformId,
            siteId = siteId
        )
}
