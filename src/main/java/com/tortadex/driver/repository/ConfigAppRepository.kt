/*
 * Wraps the injected getConfigs function and a key-value store. getConfig turns a configuration
 * fetch into a SuccessResult or an ErrorResult. The last resource cache version is read from and
 * written to storage under one fixed key.
 */
package com.tortadex.driver.repository

import androidx.constraintlayout.widget.s
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration

class ConfigAppRepository(
    private val kvsManager: KeyValueStorage,
    private val getConfigs: suspend (configKey: String?) -> ApplicationConfiguration
) {

    companion object {
        private const val LAST_RES_CACHE_VERSION_KEY = "LAST_RES_CACHE_VERSION_KEY"
    }

    /**
     * Devuelve la respuesta de la configuración solicitada
     */
    suspend fun getConfig(configKey: String?): Result {
        // Any throwable becomes an ErrorResult, so this method never throws.
        return try {
            SuccessResult(getConfigs(configKey))
        } catch (ex: RequestException) {
            ErrorResult(s.W(ex))
        } catch (ex: Throwable) {
            ErrorResult(s.W(ex))
        }
    }

    /**
     * Returns the stored version, or 0 when the read yields null because nothing is stored. For
     * example, after saveResCacheVersion(7) it returns 7.
     */
    suspend fun getLastResCacheVersion(): Long =
        kvsManager.getValue(
            LAST_RES_CACHE_VERSION_KEY,
            Long::class.javaObjectType,
            object : TypeToken<Long>() {}.type
        ) as Long? ?: 0

    /**
     * Overwrites any earlier version stored under the same key that getLastResCacheVersion reads.
     */
    suspend fun saveResCacheVersion(value: Long) {
        kvsManager.putValue(LAST_RES_CACHE_VERSION_KEY, value)
    }

}
