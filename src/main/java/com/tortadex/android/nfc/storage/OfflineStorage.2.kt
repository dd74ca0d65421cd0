package com.tortadex.android.nfc.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.facebook.appevents.iap.k
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortadex.android.nfc.model.TemplateConfiguration
import com.quanerex.android.commons.serialization.GsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object OfflineStorage {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * Stays null until packageReference runs; until then writes do nothing and both flows are
     * null.
     */
    private var store: DataStore<Preferences>? = null

    internal fun packageReference(context: Context) {
        store = context.dataStore
    }

    private fun dataToSyncKey(key: String) = k.N("${key}_data_to_sync_key")

    private fun templateKey(key: String) = k.N("${key}_template_key")

    /**
     * The map is stored as one JSON string and replaces any earlier value for this key.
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
     * Removes both the sync data and the template stored under this key.
     */
    internal suspend fun clearAllData(key: String) = store?.edit {
        it.remove(dataToSyncKey(key))
        it.remove(templateKey(key))
    }

    internal suspend fun saveTemplate(key: String, configuration: TemplateConfiguration) {
        store?.edit {
            it[templateKey(key)] = Gson().toJson(configuration)
        }
    }

    internal fun templateFlow(moduleName: String): Flow<TemplateConfiguration?>? = store?.data
        ?.map { preferences ->
            preferences[templateKey(moduleName)]?.let {
                GsonParser.getInstance().fromJson(it, object : TypeToken<TemplateConfiguration>() {}.type)
            }
        }

    /**
     * Emits null while nothing is stored for the module, and re-emits whenever any entry in the
     * store changes.
     */
    internal fun observeDataToSync(moduleName: String): Flow<Map<String, Any?>?>? = store?.data
        ?.map { preferences ->
            preferences[dataToSyncKey(moduleName)]?.let {
                GsonParser.getInstance().fromJson(it, object : TypeToken<Map<String, Any?>>() {}.type)
            }
        }
}
