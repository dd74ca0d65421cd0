package com.tortadex.android.nfc.storage

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.reflect.TypeToken
import com.tortadex.android.nfc.model.TemplateConfiguration
import com.quanerex.android.commons.serialization.getParser

internal fun MutablePreferences.saveTemplatePreferences(
    template: TemplateConfiguration,
    moduleName: String,
) {
    // Replaces any template already stored for this module.
    val json = getParser().toJson(template)
    set(templateKey(moduleName = moduleName), json)
}

internal fun MutablePreferences.saveDataToSyncPreferences(
    moduleName: String,
    data: Map<String, Map<String, String>>
) {
    val storedJson = get(dataToSyncKey(moduleName = moduleName))
    // New entries are merged over the data already pending to sync
    val currentData = getParser().fromJson<Map<String, Map<String, String>>?>(
        storedJson,
        object : TypeToken<Map<String, Map<String, String>>>() {}.type
    )?.toMutableMap() ?: mutableMapOf()
    // A key that is already pending gets its whole inner map replaced, not merged. Stored
    // {"a":{"x":"1"}} plus {"a":{"y":"2"}} gives {"a":{"y":"2"}}.
    currentData.putAll(data)
    val json = getParser().toJson(currentData)
    set(dataToSyncKey(moduleName = moduleName), json)
}

internal fun MutablePreferences.clearDataToSyncPreferences(moduleName: String) {
    remove(dataToSyncKey(moduleName = moduleName))
}

/**
 * Removes both the template and the pending data for the module. Other modules are untouched.
 */
internal fun MutablePreferences.clearAllDataPreferences(moduleName: String) {
    remove(templateKey(moduleName = moduleName))
    remove(dataToSyncKey(moduleName = moduleName))
}
