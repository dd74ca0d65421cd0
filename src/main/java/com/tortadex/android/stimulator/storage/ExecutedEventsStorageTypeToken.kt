/*
 * Gson type token capturing List<ExecutedEventsData>, so JSON lists deserialize with their element
 * type.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.storage.model.ExecutedEventsData

internal class ExecutedEventsStorageTypeToken : TypeToken<List<ExecutedEventsData>>()
