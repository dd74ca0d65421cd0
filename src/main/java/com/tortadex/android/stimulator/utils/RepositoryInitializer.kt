package com.tortadex.android.stimulator.utils

import com.facebook.appevents.ondeviceprocessing.c
import com.tortadex.android.stimulator.repository.StimulusEventRepositoryImpl
import com.tortadex.android.stimulator.repository.StimulusRepository
import com.tortadex.android.stimulator.storage.EventCacheStorage

/**
 * Function object that builds a new repository on every call, each with its own fresh
 * EventCacheStorage.
 */
internal object RepositoryInitializer : () -> StimulusRepository {
    override fun invoke(): StimulusRepository {
        return StimulusEventRepositoryImpl(
            stimulusApi = c.e.q(),
            cacheStorage = EventCacheStorage()
        )
    }
}
