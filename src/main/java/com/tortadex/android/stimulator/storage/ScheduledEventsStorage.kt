/*
 * Tracks scheduled event ids. Each add or remove reads the stored list, changes it in memory and
 * writes the whole list back.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import com.tortadex.android.stimulator.storage.model.ScheduledEventsData
import java.lang.reflect.Type

internal class ScheduledEventsStorage: CatalogStorage<ScheduledEventsData>(StimulatorCatalogs.scheduledEventsCache) {
    suspend fun addScheduleEvent(scheduledEventId: String) : Boolean {
        val scheduleEventData = (getData() ?: emptyList()) + listOf(ScheduledEventsData(scheduledEventId))
        // distinct() drops any entry that equals an earlier one. Unlike the other catalogs, there
        // is no size cap.
        val limitData = scheduleEventData.distinct()

        return saveData(limitData)
    }

    suspend fun removeScheduleEvent(scheduledEventId: String): Boolean {

        val originalGeofences = getData() ?: emptyList()
        // This removes every entry with that id. An absent id still writes the list back
        // unchanged.
        val updatedEventsList = originalGeofences.filter { it.eventId != scheduledEventId }


        return saveData(updatedEventsList)
    }


    override fun getType(): Type {

        return object : TypeToken<List<ScheduledEventsData>>() {}.type
    }

}
