/*
 * A flow screen for the listing module that adds listing behaviour on top of FlowFragment. On
 * create, it follows the offline stop data that waits for a sync and stores it in ListingModule.
 * On resume, it registers the keys of the cached stop list steps. Its event command map adds deep
 * link, real-time tracking and bottom navigation handlers to the inherited ones. Each lifecycle
 * callback is forwarded to MapViewRegistry under this instance's hashCode string, which
 * onViewCreated also sets as the current instance id.
 */
package com.tortadex.android.listing.mvvm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tortadex.android.components.event.command.DeepLinkStepEventCommand
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.datasource.cache.getSteps
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.golf.core.GolfHost
import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.android.listing.ListingModule
import com.tortadex.android.listing.command.HideBottomNavCommand
import com.tortadex.android.listing.command.ShowBottomNavCommand
import com.tortadex.android.listing.command.StartRealTimeTrackingCommand
import com.tortadex.android.listing.command.StopRealTimeTrackingCommand
import com.tortadex.android.listing.utils.MapViewRegistry
import com.tortadex.android.nfc.storage.OfflineStorage
import com.tortadex.android.transferscan.command.TransferScanEventCommand
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
import com.tortadex.delta_components.model.event.step.DeepLinkEvent
import com.tortadex.listing.model.event.HideBottomNavEvent
import com.tortadex.listing.model.event.ShowBottomNavEvent
import com.tortadex.listing.model.event.StartRealTimeTracking
import com.tortadex.listing.model.event.StopRealTimeTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ListingFlowFragment : FlowFragment() {

    private val flowConfiguration: FluxClientConfigurator = ListingModule.INSTANCE.configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on the IO dispatcher within lifecycleScope, so collection ends when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null flow means nothing is collected. Each emission replaces the stops that wait
            // for an offline sync.
            OfflineStorage.observeDataToSync("STOPS-DELIVER")?.collect { listOfValues ->
                ListingModule.setStopsIds(requireContext(), listOfValues as Map<String, Any>?)
            }
        }
    }

    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        setResult: ((ActionEventsForStep) -> Unit)?,
        modalBottomSheet: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> {
        // Starts from the inherited commands. The cast lets event class keys sit beside the
        // inherited keys.
        val mutableMap = super.getFluxEventCommands(viewStepBase, viewStepAction, setResult, modalBottomSheet)
            .toMutableMap() as MutableMap<Any, Any>

        // Requires a non-null viewStepBase, and a null one throws here. The command starts
        // activities through the application and calls back into this fragment to update the view,
        // handle intents and close.
        val deepLinkStepEventCommand = DeepLinkStepEventCommand(
            viewStepBase!!.packageName,
            { intent: Intent -> viewStepBase.application.startActivity(intent) },
            ::updateView,
            ::handleIntent,
            ::close
        )

        val eventCommands = mapOf(
            DeepLinkEvent::class.java to TransferScanEventCommand(
                deepLinkStepEventCommand
            ),
            StartRealTimeTracking::class.java to StartRealTimeTrackingCommand.INSTANCE,
            StopRealTimeTracking::class.java to StopRealTimeTrackingCommand.INSTANCE,
            ShowBottomNavEvent::class.java to ShowBottomNavCommand.INSTANCE,
            HideBottomNavEvent::class.java to HideBottomNavCommand.INSTANCE
        )

        // putAll replaces any inherited command that is registered under the same event class.
        mutableMap.putAll(eventCommands)

        return mutableMap as Map<String, Any>
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher. A missing cache entry or a null steps map registers
            // nothing.
            val stopListDeliveryStepCache = ListingModule.INSTANCE.configuration.getDependencies(
                this@ListingFlowFragment.application
            ).stepCacheStore.getSteps("stop_list-continue")
            // Registers every cached step key of the stop list
            stopListDeliveryStepCache?.let {
                (it.steps as Map<Any?, Any?>?)?.entries?.forEach { entry ->
                    ListingModule.registeredEvents.add(entry.key)
                }
            }
        }
        // Runs right away, without waiting for the step cache read launched above.
        MapViewRegistry.onResume(hashCode().toString())
    }

    override fun onStart() {
        super.onStart()
        MapViewRegistry.onStart(hashCode().toString())
    }

    override fun onStop() {
        // Stop, pause, destroy and low memory notify the registry before the superclass does,
        // while start and resume notify it after.
        MapViewRegistry.onStop(hashCode().toString())
        super.onStop()
    }

    override fun onPause() {
        MapViewRegistry.onPause(hashCode().toString())
        super.onPause()
    }

    override fun onDestroy() {
        MapViewRegistry.destroyMapView(hashCode().toString())
        super.onDestroy()
    }

    override fun onLowMemory() {
        MapViewRegistry.lowMemory(hashCode().toString())
        super.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so this id is already current while the superclass sets
        // up the view.
        MapViewRegistry.currentInstanceId = hashCode().toString()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state is written after the superclass has filled outState, under the same
        // per-instance key.
        MapViewRegistry.saveMapViewState(outState, hashCode().toString())
    }

    override fun getConfiguration(): FluxClientConfigurator {
        return flowConfiguration
    }
}
