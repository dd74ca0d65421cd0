/*
 * Parses the initiative whitelist JSON and replaces the shared module cache with a fresh map built
 * from the parsed entries.
 */
package com.quanerex.android.app_monitoring.setup.infra.moduleTracking

import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser

import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the list of initiatives from JSON (empty on failure), and rebuilds the initiative map keyed by module.
 */
internal fun ModuleTrackingManager.loadInitiatives() {
    // The anonymous TypeToken subclass keeps the generic element type for Gson.
    val listType = object : TypeToken<ArrayList<InitiativeModel>>() {}.type
    // A null parse result and any parse exception both leave whitelist empty.
    whitelist = try {
        GsonParser.getInstance().fromJson<List<InitiativeModel>>(readWhitelist(), listType) ?: emptyList<InitiativeModel>()
    } catch (e: Exception) {
        emptyList<InitiativeModel>()
    }
    // Each entry maps its module to an Initiative that carries only the name and package. When a
    // module repeats, the later entry wins.
    ModuleTrackingManager.moduleCache = ConcurrentHashMap<String, Initiative>().apply {
        (whitelist as List<InitiativeModel>).forEach { initiative ->
            put(
                initiative.module,
                Initiative(
                    initiativeName = initiative.applicationName,
                    packageDefinition = initiative.module
                )
            )
        }
    }
}
