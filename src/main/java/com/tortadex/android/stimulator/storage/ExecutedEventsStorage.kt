/*
 * Keeps a rolling record of executed event ids: addEvent appends the new id to the stored list,
 * trims the list to the newest 300 and writes it back.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import com.tortadex.android.stimulator.storage.model.ExecutedEventsData
import java.lang.reflect.Type

internal class ExecutedEventsStorage: CatalogStorage<ExecutedEventsData>(StimulatorCatalogs.executedEventsCache) {
    suspend fun addEvent(eventId: String): Boolean {
        var eventData = (getData() ?: emptyList()) + listOf(ExecutedEventsData(eventId))  // Check if list doesn't exist
        // Duplicate ids are kept. With 300 entries stored, adding one more drops the oldest.
        eventData = eventData.takeLast(300)
        return saveData(eventData)
    }

    override fun getType(): Type {

        return object : TypeToken<List<ExecutedEventsData>>() {}.type
    }


}
