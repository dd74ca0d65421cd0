/*
 * Reads and writes StepCache entries in storage by id. getSteps returns only complete entries.
 * saveSteps merges the new steps into a stored complete entry, or stores the given entry when
 * there is none.
 */
package com.tortadex.android.fluxclient.datasource.cache

import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.tortadex.android.fluxclient.entities.step.FluxStep

suspend fun StepCacheStore.getSteps(id: String?): StepCache? {
    return try {
        (storage.getValue(
            id.orEmpty(),
            StepCache::class.java,
            object : TypeToken<StepCache>() {}.type
        ) as StepCache?)?.takeIf { it.isComplete }
    } catch (exception: Throwable) {
        CrashTracker.notifyException(TrackableException("Error when load cache for id: $id", exception))
        null
    }
}

suspend fun StepCacheStore.saveSteps(stepCache: StepCache) {
    storage.putValue(
        stepCache.id,
        getSteps(stepCache.id)
            ?.takeIf { it.isComplete }
            ?.apply {
                // Merges in place, so incoming steps replace cached ones with the same key, and a
                // null incoming map adds nothing.
                steps!!.putAll(stepCache.steps ?: mutableMapOf<String, FluxStep>())
            }
            ?: stepCache
    )
}
