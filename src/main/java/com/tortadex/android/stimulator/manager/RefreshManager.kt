package com.tortadex.android.stimulator.manager

import android.content.Context
import com.tortadex.android.stimulator.Stimulator
import com.tortadex.android.stimulator.storage.EventCacheStorage
import kotlinx.coroutines.coroutineScope

/**
 * Use case to refresh events and geofences.
 */
internal class RefreshManager {

    suspend fun execute(stimulusEventStorageManager: EventCacheStorage, context: Context) {
        coroutineScope {
            // Cached events are cleared before the fetching worker is scheduled, so the fetch
            // refills the cache from empty.
            stimulusEventStorageManager.clearEvents()
            Stimulator.executeFetchingWorker(context)
        }
    }
}
