package com.quanerex.android.addresses.core.framework.flox.core

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.melidata.TrackBuilder

object FloxFlowRegistry {
    private val flows = mutableMapOf<String, FloxContext>()

    fun registerFlow(
        flowName: String,
        addressesFloxView: AddressesCoreView,
        configuration: AddressesFloxFlow.Configuration,
        tracking: AddressesFloxFlow.Tracking?,
    ) {
        // Registering an existing name first releases its old context so it is not left behind.
        removeFlow(flowName)

        // toMap copies the extras so later changes to the caller's maps do not reach the
        // registered tracking.
        val flowTracking = (tracking ?: AddressesFloxFlow.Tracking()).let { tracking ->
            tracking.copy(
                extrasAtViews = tracking.extrasAtViews.let { it.copy(melidata = it.melidata.toMap(), analytics = it.analytics.toMap()) },
                extrasAtEvents = tracking.extrasAtEvents.let { it.copy(melidata = it.melidata.toMap(), analytics = it.analytics.toMap()) },
            )
        }

        flows[flowName] = FloxContext(addressesFloxView, configuration, flowTracking)
    }

    fun removeFlow(flowName: String) {
        // A name that is not registered makes this a no-op.
        flows[flowName]?.release()

        flows.remove(flowName)
    }

    fun getFlow(flowName: String) = flows[flowName]

    // The flow's state by the flow's id (the roles of the merged codeless.d d-k).

    @JvmStatic
    fun configurationOf(flox: Flox): AddressesFloxFlow.Configuration? = getFlow(flox.id)?.configuration

    @JvmStatic
    fun trackingOf(flox: Flox): AddressesFloxFlow.Tracking? = getFlow(flox.id)?.tracking

    /** The view that hosts the flow, while it lives. */
    @JvmStatic
    fun viewOf(flox: Flox): AddressesCoreView? = getFlow(flox.id)?.view

    /** The flow's coroutine scope, from its screen's start to its destruction. */
    @JvmStatic
    fun scopeOf(flox: Flox) = getFlow(flox.id)?.scope

    /** The flow's event bus, which its host view subscribes to while started. */
    @JvmStatic
    fun eventBusOf(flox: Flox): de.greenrobot.event.EventBus? = getFlow(flox.id)?.eventBus

    /** The flow's tracking experiment, when it names one, added to [trackBuilder]. */
    @JvmStatic
    fun addExperiment(flox: Flox, trackBuilder: TrackBuilder) {
        trackingOf(flox)?.experimentName?.let { trackBuilder.addExperiment(it, null as String?) }
    }

    /** The flow's extra analytics dimensions at its views ("view") or at its events. */
    @JvmStatic
    fun analyticsExtrasOf(flox: Flox, at: String): Map<Int, String> =
        extrasOf(flox, at)?.analytics ?: emptyMap()

    /** The flow's extra melidata data at its views ("view") or at its events. */
    @JvmStatic
    fun melidataExtrasOf(flox: Flox, at: String): Map<String, Any>? = extrasOf(flox, at)?.melidata

    private fun extrasOf(flox: Flox, at: String) =
        trackingOf(flox)?.let { if (at == "view") it.extrasAtViews else it.extrasAtEvents }
}
