/*
 * Loads the application configuration from the API on the IO dispatcher. Each successful response
 * is stored in key-value storage with an expiry time. If the request throws for any reason, an
 * unexpired stored copy is returned instead. When there is no such copy, the original exception is
 * rethrown.
 */
package com.tortadex.driver.datasource.configuration

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.charlie_toolkit.storage.getValue
import com.tortadex.driver.api.ConfigApi
import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplicationConfigurationDataSourceImpl(private val api: ConfigApi, private val cache : KeyValueStorage, private val scope : String?) : ApplicationConfigurationDataSource {

    companion object {
        const val CONFIG_CACHE = "app_configuration_cache"
    }

    private fun saveCache(configuration: ApplicationConfiguration) {
        // Only a positive ttlMinutes is cached. For example, 5 minutes gives an expiry of now plus
        // 300,000 ms. A null, zero or negative value stores nothing and leaves any earlier entry
        // in place.
        configuration.ttlMinutes?.takeIf { it > 0 }?.let {
            val ttlTime = Calendar.getInstance().timeInMillis + (it * 1000 * 60)
            cache.putValue(CONFIG_CACHE, ConfCache(ttlTime, configuration))
        }
    }

    override suspend fun getAppConfiguration(siteId: String?): ApplicationConfiguration = withContext(Dispatchers.IO) {
        // Falls back to the cached configuration when the request fails
        val config = try {
            api.getConfigs(siteId, scope).also { saveCache(it) }
        } catch (e: Throwable) {
            getCachedConfig() ?: throw e
        }
        config!!
    }

    fun getCachedConfig() : ApplicationConfiguration? {
        val savedCacheConfig : ConfCache? = cache.getValue<ConfCache>(CONFIG_CACHE)
        // An entry counts only while the current time is strictly before its expiry. A missing or
        // expired entry yields null.
        return savedCacheConfig?.takeIf { Calendar.getInstance().timeInMillis < it.ttl }?.config
    }

    data class ConfCache(val ttl : Long, val config : ApplicationConfiguration)
}
