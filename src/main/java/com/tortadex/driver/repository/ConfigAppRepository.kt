package com.tortadex.driver.repository

import androidx.constraintlayout.widget.s
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result2
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage2
import com.quanerex.android.restclient.adapter.bus.entity.RequestException

class ConfigAppRepository(
    private val kvsManager: KeyValueStorage2,
    private val getConfigs: suspend (configKey: String) -> Any?
) {

    companion object {
        private const val LAST_RES_CACHE_VERSION_KEY = "LAST_RES_CACHE_VERSION_KEY"
    }

    /**
     * Devuelve la respuesta de la configuración solicitada
     */
    suspend fun getConfig(configKey: String): Result2 {
        // Any throwable becomes an ErrorResult, so this method never throws. A null from
        // getConfigs still yields SuccessResult(null).
        return try {
            SuccessResult(getConfigs(configKey))
        } catch (ex: RequestException) {
            ErrorResult(s.W(ex))
        } catch (ex: Throwable) {
            ErrorResult(s.W(ex))
        }
    }

    /**
     * Returns 0 when nothing is stored under the key yet, for example before the first
     * saveResCacheVersion call.
     */
    suspend fun getLastResCacheVersion(): Long =
        kvsManager.getValue(
            LAST_RES_CACHE_VERSION_KEY,
            Long::class.javaObjectType,
            object : TypeToken<Long>() {}.type
        ) ?: 0

    suspend fun saveResCacheVersion(value: Long) {
        kvsManager.putValue(LAST_RES_CACHE_VERSION_KEY, value)
    }

}
