/*
 * Reports whether a named feature is enabled for an optional session by querying a repository
 * built once per instance over a remote data source, passing the session's access token and false
 * as the fallback status.
 */
package com.quanerex.android.authentication.data

import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.data.repository.FeatureFlagRepository
import com.quanerex.android.authentication.data.source.FeatureFlagRemoteDataSource
import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider

internal class AuthenticationFeatureFlagChecker {

    private val repository: FeatureFlagRepository = FeatureFlagRepository(
        FeatureFlagRemoteDataSource(
            FeatureFlagServiceProvider()
        )
    )

    internal suspend fun isFeatureEnabled(feature: String, session: Session?): Boolean = try {
        val response = repository.isFeatureEnabled(feature, false, session?.accessToken)
        response.status
    } catch (e: Exception) {
        // Any exception thrown while fetching is turned into false, so callers see a failed lookup
        // as a disabled feature.
        false
    }
}
