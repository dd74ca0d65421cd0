/*
 * Stores a list of string pairs as a single JSON string under one Preferences DataStore key. Reads
 * decode the first snapshot of the stored data. Removal runs inside an edit transaction, which
 * decodes, filters and rewrites the list as one atomic update.
 */
package com.tortadex.android.poe.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser
import kotlinx.coroutines.flow.first

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "photo_data")

object PhotoDataStore {
    private val PHOTO_LIST_KEY = stringPreferencesKey("photo_list")
    private val parser = GsonParser.getInstance()

    suspend fun getPhotoData(context: Context): List<Pair<String, String>> {
        // A missing key yields an empty list rather than null.
        val currentList = context.dataStore.data.first()[PHOTO_LIST_KEY]
        return currentList?.let {
            parser.fromJson<List<Pair<String, String>>>(it, object : TypeToken<List<Pair<String, String>>>() {}.type)
        }?: emptyList()
    }

    suspend fun removePhotoData(context: Context, key: String, value: String) {
        val itemToRemove = Pair(key, value)
        context.dataStore.edit { preferences ->
            val currentList = preferences[PHOTO_LIST_KEY]?.let {
                parser.fromJson<List<Pair<String, String>>>(it, object : TypeToken<List<Pair<String, String>>>() {}.type)
            } ?: emptyList()
            // Every pair equal to the given key and value is dropped, so all duplicates go at
            // once. If nothing matches, the unchanged list is written back.
            val updatedList = currentList.filter { it != itemToRemove }
            preferences[PHOTO_LIST_KEY] = parser.toJson(updatedList)
        }
    }
}
