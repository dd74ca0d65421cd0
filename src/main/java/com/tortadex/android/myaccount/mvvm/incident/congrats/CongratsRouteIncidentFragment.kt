/*
 * Account screen shown after a route incident. Its view model loads content for the carrier_id and
 * vehicle_id taken from the data argument. On CreateTocEvent the fragment reports a result to its
 * caller and navigates back. The view model is built lazily from the module's repository, account
 * use case and step event manager. ui is assigned in onViewCreated, so getUiComponent returns null
 * before that.
 */
package com.tortadex.android.myaccount.mvvm.incident.congrats

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfBaseViewModel
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.myaccount.mvvm.MyAccountFragment
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.myaccount.model.event.CreateTocEvent

class CongratsRouteIncidentFragment : MyAccountFragment<GolfScreenModel>() {

    private val viewModel: CongratsRouteIncidentViewModel by lazyViewModel { createViewModel() }

    /**
     * A missing data argument or key yields the string "null", because toString is called on the
     * nullable value.
     */
    private fun createViewModel(): CongratsRouteIncidentViewModel =
        CongratsRouteIncidentViewModel(
            getData()?.get("carrier_id").toString(),
            getData()?.get("vehicle_id").toString(),
            MyAccountModule.INSTANCE.getRepository(application),
            MyAccountModule.INSTANCE.getAccountUseCase(application)::executeRequest as (Any?, Any?) -> Any?,
            MyAccountModule.INSTANCE.getStepEventManager(application),
            application
        )

    override fun sendStepEvent(event: StepEvent, extras: Map<Any?, Any?>?) {
        super.sendStepEvent(event, extras)
        // The parent has already handled StopRealTimeTracking. CreateTocEvent sends an empty
        // bundle under create_route_incident_result_request_key, then goes back through the shared
        // back logic.
        if (event is CreateTocEvent) {
            setFragmentResult("create_route_incident_result_request_key", Bundle(0))
            onBackPressed()
        }
    }

    override fun getViewModel(): GolfBaseViewModel = viewModel

    override fun reset() {
        super.reset()
        // A reset reloads the step from the repository after the parent's own reset.
        viewModel.loadStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui = ComponentLayoutManager(
            MyAccountModule.INSTANCE.getProfileHeaders(application),
            MyAccountModule.INSTANCE.getEventBus(application),
            MyAccountModule.INSTANCE.getComponentEventManager(application),
            MyAccountModule.INSTANCE.getUiManager(application),
            ConstraintViewContainer(getComponentContainer())
        )
    }
}
