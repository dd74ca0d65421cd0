/*
 * Adapts a stream of Preferences snapshots into the pending-sync map of one module: each snapshot
 * is read at that module's data-to-sync key, parsed from JSON and forwarded to the upstream
 * collector.
 */
package com.tortadex.android.nfc.storage

import androidx.datastore.preferences.core.Preferences
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser
import kotlinx.coroutines.flow.FlowCollector

internal class DataToSyncFlowCollector(
    private val upstream: FlowCollector<Map<String, Map<String, String>>>,
    private val moduleName: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val json = value[dataToSyncKey(moduleName = moduleName)]
        // Nothing stored yet for this module: emit an empty map
        val data: Map<String, Map<String, String>> = if (json == null) {
            emptyMap()
        } else {
            // The anonymous TypeToken keeps the nested generic type, so Gson builds maps of string
            // maps instead of untyped objects.
            GsonParser.getInstance()
                .fromJson(json, object : TypeToken<Map<String, Map<String, String>>>() {}.type)
        }
        upstream.emit(data)
    }
}
