package com.quanerex.android.addresses.core.framework.flox.core

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView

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
}
