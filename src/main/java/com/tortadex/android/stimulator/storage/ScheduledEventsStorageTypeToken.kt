/*
 * Gson type token preserving the List<ScheduledEventsData> element type for JSON deserialization.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.storage.model.ScheduledEventsData

internal class ScheduledEventsStorageTypeToken : TypeToken<List<ScheduledEventsData>>()
