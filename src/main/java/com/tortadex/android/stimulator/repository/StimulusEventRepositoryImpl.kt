/*
 * Fetches the stimulus event list from the API, caches a successful result to storage, and on any
 * fetch failure returns the stored list instead.
 */
package com.tortadex.android.stimulator.repository

import com.tortadex.android.stimulator.network.StimulusApi
import com.tortadex.android.stimulator.storage.CatalogStorage
import com.tortadex.android.stimulator.storage.getData
import com.tortadex.android.stimulator.storage.saveData
import com.tortadex.stimulator.model.StimulusEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StimulusEventRepositoryImpl(
    private val stimulusApi: StimulusApi,
    private val configStorage: CatalogStorage<StimulusEventData>,
) : StimulusRepository {

    /**
     * Maps a null stored value to a failure so callers test isSuccess rather than null.
     */
    private suspend fun getCachedConfig(): Result<List<StimulusEventData>> =
        kotlin.runCatching {
            configStorage.getData() ?: throw Exception("No cached data available")
        }

    /**
     * Blocks the caller; runBlocking also waits for the launched save job, so the cache is written
     * before this returns.
     */
    override fun getConfig(): Result<List<StimulusEventData>> =
        runBlocking {
            runCatching {
                stimulusApi.getStimulusEvents()
                    .also {
                        launch(Dispatchers.IO) {
                            // Save errors are swallowed, keeping a successful fetch successful.
                            runCatching { configStorage.saveData(it) }
                        }
                    }
            }.fold(
                onSuccess = { result ->
                    Result.success(result)
                },
                onFailure = { error ->
                    // Without a cached config the original network error is reported.
                    val cachedConfig = getCachedConfig()
                    if (cachedConfig.isSuccess) cachedConfig else Result.failure(error)
                },
            )
        }
}
