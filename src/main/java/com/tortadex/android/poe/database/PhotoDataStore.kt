package com.tortadex.android.poe.database

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.facebook.appevents.iap.k
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.b
import kotlinx.coroutines.flow.first

object PhotoDataStore {
    private val PHOTO_LIST_KEY = k.N("photo_list")
    private val parser = b.g()

    suspend fun getPhotoData(context: Context): List<Pair<String, String>> {
        // With nothing stored under the key, this returns an empty list instead of null.
        val currentList = context.dataStore.data.first()[PHOTO_LIST_KEY]
        return currentList?.let {
            parser.e(it, object : TypeToken<List<Pair<String, String>>>() {}.type)
        }?: emptyList()
    }

    suspend fun removePhotoData(context: Context, key: String, value: String) {
        val itemToRemove = Pair(key, value)
        val currentList = getPhotoData(context)
        // This drops every pair equal to the given one, so duplicates all go. With no match, the
        // same list is written back.
        val updatedList = currentList.filter { it != itemToRemove }

        context.dataStore.edit { preferences ->
            preferences[PHOTO_LIST_KEY] = parser.i(updatedList)
        }
    }
}
