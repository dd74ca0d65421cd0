/*
 * Persists per-module offline state in a Preferences DataStore named "settings": a template
 * configuration and a map of data pending sync, each stored as a JSON string under a key prefixed
 * with the module name. OfflineStorage uses the store set by packageReference; until then its
 * writes do nothing and its flows are null. The MutablePreferences extensions make the same
 * changes inside a caller's edit block, so several can be applied in one transaction.
 */
package com.tortadex.android.nfc.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.android.nfc.model.TemplateConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object OfflineStorage {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    private var store: DataStore<Preferences>? = null

    fun packageReference(context: Context) {
        store = context.dataStore
    }

    /**
     * Replaces whatever is pending for the module; unlike saveDataToSyncPreferences it does not
     * merge with stored entries.
     */
    internal suspend fun saveDataToSync(key: String, map: Map<String, Any?>) {
        store?.edit {
            it[dataToSyncKey(key)] = Gson().toJson(map)
        }
    }

    internal suspend fun clearDataToSync(key: String) = store?.edit {
        it.remove(dataToSyncKey(key))
    }

    /**
     * Both keys are removed in one edit, so observers never see the template without its pending
     * data or the reverse.
     */
    internal suspend fun clearAllData(key: String) = store?.edit {
        it.remove(dataToSyncKey(key))
        it.remove(templateKey(key))
    }

    internal suspend fun saveTemplate(key: String, configuration: TemplateConfiguration) {
        store?.edit {
            it[templateKey(key)] = GsonParser.getInstance().toJson(configuration)
        }
    }

    /**
     * The flow emits on every change to the store, including changes to other modules' keys, and
     * emits null while no template is stored for this module.
     */
    internal fun templateFlow(moduleName: String): Flow<TemplateConfiguration?>? = store?.data
        ?.map { preferences ->
            preferences[templateKey(moduleName)]?.let {
                GsonParser.getInstance().fromJson(it, object : TypeToken<TemplateConfiguration>() {}.type)
            }
        }

    /**
     * With Any? values, Gson turns nested objects into maps and numbers into Double.
     */
    internal fun observeDataToSync(moduleName: String): Flow<Map<String, Any?>?>? = store?.data
        ?.map { preferences ->
            preferences[dataToSyncKey(moduleName)]?.let {
                GsonParser.getInstance().fromJson(it, object : TypeToken<Map<String, Any?>>() {}.type)
            }
        }
}

/**
 * For module "payment" the key is "payment_data_to_sync_key".
 */
internal fun dataToSyncKey(moduleName: String) = stringPreferencesKey("${moduleName}_data_to_sync_key")

private fun templateKey(moduleName: String) = stringPreferencesKey("${moduleName}_template_key")

internal fun MutablePreferences.saveTemplatePreferences(
    template: TemplateConfiguration,
    moduleName: String,
) {
    val json = GsonParser.getInstance().toJson(template)
    set(templateKey(moduleName = moduleName), json)
}

internal fun MutablePreferences.saveDataToSyncPreferences(
    moduleName: String,
    data: Map<String, Map<String, String>>
) {
    // When nothing is stored the value is null, Gson returns null for it, and merging starts from
    // an empty map.
    val storedJson = get(dataToSyncKey(moduleName = moduleName))
    // New entries are merged over the data already pending to sync
    val currentData = GsonParser.getInstance().fromJson<Map<String, Map<String, String>>?>(
        storedJson,
        object : TypeToken<Map<String, Map<String, String>>>() {}.type
    )?.toMutableMap() ?: mutableMapOf()
    // Replacement is per outer key: stored {"a":{"x":"1"}} plus {"a":{"y":"2"}} gives
    // {"a":{"y":"2"}}, since inner maps are not merged.
    currentData.putAll(data)
    val json = GsonParser.getInstance().toJson(currentData)
    set(dataToSyncKey(moduleName = moduleName), json)
}

internal fun MutablePreferences.clearDataToSyncPreferences(moduleName: String) {
    remove(dataToSyncKey(moduleName = moduleName))
}

internal fun MutablePreferences.clearAllDataPreferences(moduleName: String) {
    remove(templateKey(moduleName = moduleName))
    remove(dataToSyncKey(moduleName = moduleName))
}
