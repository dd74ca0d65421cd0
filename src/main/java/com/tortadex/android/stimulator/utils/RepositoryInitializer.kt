/*
 * Builds a new repository on each call, pairing the shared API instance from the provider with a
 * freshly created event cache storage.
 */
package com.tortadex.android.stimulator.utils

import com.tortadex.android.stimulator.network.StimulusApiProvider
import com.tortadex.android.stimulator.repository.StimulusEventRepositoryImpl
import com.tortadex.android.stimulator.repository.StimulusRepository
import com.tortadex.android.stimulator.storage.EventCacheStorage

internal object RepositoryInitializer : () -> StimulusRepository {
    override fun invoke(): StimulusRepository {
        // Nothing is cached here, so two calls yield two separate repositories.
        return StimulusEventRepositoryImpl(
            stimulusApi = StimulusApiProvider.api,
            configStorage = EventCacheStorage()
        )
    }
}
