/*
 * Clears the cached events and then starts the fetching worker. The Context entry ignores its data
 * map and runs the suspend overload on Dispatchers.IO through LandingUtils.runBlockingLoop.
 */
package com.tortadex.android.stimulator.manager

import android.content.Context
import com.tortadex.android.stimulator.Stimulator
import com.tortadex.android.stimulator.storage.EventCacheStorage
import com.tortadex.android.stimulator.storage.deleteData
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

/**
 * Use case to refresh events and geofences.
 */
internal class RefreshManager : StimulusManager {

    override fun execute(context: Context, data: Map<*, *>?) {
        LandingUtils.runBlockingLoop(Dispatchers.IO) { execute(EventCacheStorage(), context) }
    }

    /**
     * The Context entry always passes a new EventCacheStorage here; deleteData completes before
     * executeFetchingWorker is called.
     */
    suspend fun execute(stimulusEventStorageManager: EventCacheStorage, context: Context) {
        coroutineScope {
            stimulusEventStorageManager.deleteData()
            Stimulator.executeFetchingWorker(context)
        }
    }
}
