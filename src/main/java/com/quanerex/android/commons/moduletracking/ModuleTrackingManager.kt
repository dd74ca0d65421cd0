/*
 * Reads a JSON list of initiatives from a raw resource on an IO coroutine and builds a map from
 * each entry's module to a ModuleKey holding its application name. It then gives that map, with a
 * fixed fallback key, to ModuleMapper. configure returns at once, so ModuleMapper is set up only
 * after the launched coroutine finishes, not when the call ends.
 */
package com.quanerex.android.commons.moduletracking

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.tortadex.driver.R
import com.quanerex.android.commons.moduletracking.model.InitiativeModel
import com.quanerex.android.commons.serialization.GsonParser
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModuleTrackingManager {

    private lateinit var contexts: List<InitiativeModel>
    private lateinit var packageXInitiative: MutableMap<String, ModuleKey>

    fun configure(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                // Any exception while parsing gives an empty list, so the map below is built with
                // no entries.
                contexts = try {
                    val typeValue =
                        object : TypeToken<ArrayList<InitiativeModel>>() {}.type
                    GsonParser.getInstance().fromJson(context.readContextWhitelist(), typeValue)
                } catch (ex: Exception) {
                    listOf()
                }
            }

            // Building maps
            val builder = ModuleMappings.builder()
            for (initiative in contexts) {
                builder.put(initiative.module, ModuleKey(initiative.applicationName))
            }
            packageXInitiative = builder.build()

            // Setup our mapper with the previous maps and default tag
            val defaultTag = ModuleKey("all_else_mobile")
            // The fixed key is passed alongside the map, so ModuleMapper always receives the map
            // and this key together.
            ModuleMapper.setup(packageXInitiative, defaultTag)
        }
    }

    /**
     * Reads the whole raw resource as UTF-8 text and sizes the buffer from available(). Any
     * exception from opening or reading is caught by runCatching and becomes null.
     */
    private fun Context.readContextWhitelist() = runCatching {
        resources.openRawResource(R.raw.context_whitelist).use {
            val buffer = ByteArray(it.available())
            it.read(buffer)
            return@use String(buffer, StandardCharsets.UTF_8)
        }
    }.getOrNull()
}
