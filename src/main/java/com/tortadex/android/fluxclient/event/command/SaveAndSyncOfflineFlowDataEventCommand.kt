/*
 * Collects every component output of a flow, merges in the event's extra values, a device location
 * and a capture timestamp, and hands the result to offline storage under the event's primary key.
 * All the work runs in one coroutine launched on the IO dispatcher, so execute returns before
 * anything is stored. The encrypt type decides whether the key and values are stored encrypted,
 * plain, or both. After saving, the outputs are cleared and a pending-data sync is started with
 * the same flowFinishResponseHolder.
 */
package com.tortadex.android.fluxclient.event.command

import android.app.Application
import android.location.Location
import com.google.mlkit.vision.common.internal.c
import com.tortadex.android.charlie_toolkit.extension.encrypt
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.android.components.event.command.TrySyncPendingDataOfflineModuleEventCommand
import com.tortadex.android.fluxclient.entities.event.SaveAndSyncOfflineFlowDataEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.TrySyncPendingDataOfflineModuleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores the flow's component outputs offline, encrypted according to the event's
 * [SaveAndSyncOfflineFlowDataEvent.EncryptType], and then tries to sync pending offline data.
 * */
internal class SaveAndSyncOfflineFlowDataEventCommand(
    private val application: Application,
    private val getAllComponentOutputs: suspend () -> Map<String, String>,
    private val saveOutputsInOfflineStorage: (Map<String, Map<String, String>>) -> Unit,
    private val clearAllOutputs: suspend () -> Unit
) : StepEventCommand, CoroutineScope {

    private val job = c.a()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun execute(
        event: StepEvent,
        flowFinishResponseHolder: Map<String, Any?>?
    ) {
        // The cast throws ClassCastException for any other StepEvent type, so this command must
        // only receive SaveAndSyncOfflineFlowDataEvent.
        event as SaveAndSyncOfflineFlowDataEvent
        launch {
            val filteredOutputs: MutableMap<String, String> = getAllComponentOutputs().toMutableMap()

            // Extra is added after the component outputs, so an extra key replaces a component
            // output with the same name.
            @Suppress("UNCHECKED_CAST")
            filteredOutputs.putAll(event.extra as Map<String, String>)
            when (val locationResult = LocationAcquisitor.getLocation(application)) {
                is LocationFailure -> {
                    // On failure nothing is added, so the stored record has no "location" key.
                    locationResult.error.name
                }
                is LocationSuccess -> {
                    val location = locationResult.data as Location
                    // The location is stored as a JSON string with every number quoted, e.g.
                    // {"latitude":"-34.6","longitude":"-58.4",...}. It overwrites any "location"
                    // key from the outputs or extra.
                    filteredOutputs["location"] =
                        "{\"latitude\":\"${location.latitude}\",\"longitude\":\"${location.longitude}\",\"accuracy\":\"${location.accuracy}\",\"timestamp\":\"${location.time}\"}"
                }
            }
            // This is written last, so it replaces any earlier "timestamp" key. The value is epoch
            // milliseconds.
            filteredOutputs["timestamp"] = "${System.currentTimeMillis()}"
            when (event.encryptType) {
                // The primary key and each value are encrypted, while the output keys stay plain.
                SaveAndSyncOfflineFlowDataEvent.EncryptType.FULL -> {
                    saveOutputsInOfflineStorage(
                        mapOf(
                            Pair(
                                application.encrypt(event.primaryKey),
                                filteredOutputs.mapValues {
                                    application.encrypt(it.value)
                                }
                            )
                        )
                    )
                }

                SaveAndSyncOfflineFlowDataEvent.EncryptType.CHECKER -> {
                    saveOutputsInOfflineStorage(
                        mapOf(
                            Pair(
                                application.encrypt(event.primaryKey),
                                filteredOutputs.mapValues {
                                    application.encrypt(it.value)
                                }
                            )
                        )
                    )
                    // CHECKER also writes an unencrypted copy under the plain primary key, so one
                    // call produces two records.
                    saveOutputsInOfflineStorage(mapOf(Pair(event.primaryKey, filteredOutputs)))
                }

                else -> {
                    // Any other encrypt type stores the key and values unencrypted.
                    saveOutputsInOfflineStorage(mapOf(Pair(event.primaryKey, filteredOutputs)))
                }
            }
            // Clearing runs only after the save call returns, so the outputs are not dropped
            // before they reach storage.
            clearAllOutputs()
            TrySyncPendingDataOfflineModuleEventCommand.INSTANCE.execute(
                TrySyncPendingDataOfflineModuleEvent.INSTANCE,
                flowFinishResponseHolder
            )
        }
    }
}
