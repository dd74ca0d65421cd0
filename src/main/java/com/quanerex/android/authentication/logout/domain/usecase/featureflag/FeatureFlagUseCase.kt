/*
 * Returns whether the configured feature is enabled, reusing the repository's answer for an hour.
 * A missing or stale cache triggers a query with the lowercased name and default, and the result
 * is stored with its fetch time. Any exception yields the configured default.
 */
package com.quanerex.android.authentication.logout.domain.usecase.featureflag

import com.quanerex.android.authentication.data.repository.FeatureFlagRepository
import com.quanerex.android.authentication.data.source.FeatureFlagRemoteDataSource
import com.quanerex.android.authentication.logout.domain.model.FeatureFlagRequestConfig
import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider
import java.util.Date
import retrofit2.HttpException

class FeatureFlagUseCase(
    private val config: FeatureFlagRequestConfig
) {
    private var cachedStatus: Boolean? = null
    /**
     * Holds the fetch time, not the expiry; time() adds the hour when the cache is checked.
     */
    private var cacheExpiry: Date? = null
    private val repository = FeatureFlagRepository(
        remoteDataSource = FeatureFlagRemoteDataSource(
            serviceProvider = FeatureFlagServiceProvider()
        )
    )

    suspend operator fun invoke() : Boolean {
        return try {

            // CHECK CACHE
            cachedStatus?.let { status ->
                if (cacheExpiry?.let { Date().after(it.time()) } != true) {
                    return status
                }
            }

            // CLEAN CACHE
            cachedStatus = null
            // Cleared before the request, so a failed request leaves nothing cached and the next
            // call retries.
            cacheExpiry = null

            // REQUEST FEATURE AND UPDATE CACHE
            repository.isFeatureEnabled(
                config.name.lowercase(),
                config.defaultStatus,
                null
            ).let {
                cachedStatus = it.status
                cacheExpiry = Date()
                return@let it.status
            }
        } catch (e: HttpException) {
            config.defaultStatus
        } catch (e: Exception) {
            config.defaultStatus
        }
    }

    private fun Date.time(): Date {
        // cache is valid by 1 hour
        val expirationHour = 3_600_000
        // Inside this extension, time is Date's millisecond getter, not the extension itself.
        return Date(time + expirationHour)
    }
}
