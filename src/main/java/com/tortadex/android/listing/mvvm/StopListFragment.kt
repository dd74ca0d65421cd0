/*
 * Runs the listing stops step on screen and connects that step's events, results and errors to its
 * view model and navigation. When a screen state is applied, a back view is tied to the list's
 * scrolling. Step events either start a stop-list cache request or change the action bar's up
 * icon. While the fragment is started it listens on a dispatcher topic, and while resumed it takes
 * confirmed results; onStop undoes both. Connection errors go to a matching step output when the
 * flow defines one and to a generic error screen otherwise.
 */
package com.tortadex.android.listing.mvvm

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.play.core.splitinstall.q
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenCreateViewModel1
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenCreateViewModel2
import com.tortadex.android.fluxclient.mvvm.flow.FluxStepNavigation
import com.tortadex.android.golf.mvvm.GolfScreenHelper
import com.tortadex.android.listing.ListingModule
import com.tortadex.android.listing.model.ErrorConnectionData
import com.tortadex.android.listing.navigation.ListingFluxFlowNavigation
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.driver.R
import com.tortadex.listing.model.event.StopListCache
import com.tortadex.listing.model.event.UpdateHeaderIcon
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import java.lang.ref.WeakReference

class StopListFragment(): ListingFlowFragment(), Subscriber {

    companion object {
        /**
         * Lower bound for resolved drawable ids, because Resources.getIdentifier returns 0 when no
         * resource matches the name.
         */
        const val INITIAL_ZERO = 0
    }

    override fun getDefaultLayoutId() = R.layout.listing_stops_step

    override fun getComponentsContainer() = R.id.listing_component_container

    /**
     * Casts the base view model, so the configuration must supply a ListingFlowViewModel or this
     * throws ClassCastException.
     */
    override fun getViewModel() = super.getViewModel() as ListingFlowViewModel

    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        requireView().findViewById<View>(R.id.listing_stops_back_view).run {
            // The back view's y is captured before the scroll listener is attached, as the
            // listener's starting position.
            val y = this.y
            val listComponentLayout = requireView().findViewWithTag<ListComponentLayout>("list")
            // Without a view tagged "list" there is nothing to scroll, so the back view is hidden.
            if (listComponentLayout == null) {
                this.hide()
            } else {
                this.show()
                // The listener holds the back view only through a WeakReference.
                listComponentLayout.addScrollListener(ParallaxScrollListener(WeakReference(this), y, 0))
            }
        }
    }

    override fun sendStepEvent(
        event: StepEvent,
        eventPayload: Map<Any?, Any?>?
    ) {
        // The base handling always runs first; the branches below add work for two event types
        // only.
        super.sendStepEvent(event, eventPayload)
        if (event is StopListCache) {
            // Runs in lifecycleScope, so the request is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                viewModel.requestStopsListCache(
                    event.secondsToWait,
                    event.routeId,
                    event.stopIds as List<String>,
                    event.stepIdWithConnection
                )
            }
        } else if (event is UpdateHeaderIcon) {
            // Resolves the icon name to a drawable id in this app's package; the result is null
            // when the fragment has no context.
            val icon = context?.resources?.getIdentifier(
                event.icon,
                "drawable",
                context?.packageName
            )
            // An unknown name such as "missing_icon" resolves to 0, fails this check and leaves
            // the current up indicator in place.
            if (icon != null && icon > INITIAL_ZERO) {
                (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(
                    icon)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The lambda reads the bundle's "confirmed_result_event" entry as a String and passes it
        // to handleEvent with no payload; onStop clears the listener for this request key.
        q.E(this, "confirmed_result_request_key") { _, bundle ->
            val event = bundle.get("confirmed_result_event") as String
            viewModel.handleEvent(event, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unsubscribe in onStop, so topic events reach the fragment only while it
        // is started.
        DispatcherRegistry.helper.subscribe("notification_arrive_topic", this)
    }

    override fun onStop() {
        // Cleared before super.onStop, so no confirmed result is handled once the fragment stops.
        parentFragmentManager.clearFragmentResultListener("confirmed_result_request_key")
        DispatcherRegistry.helper.unsubscribe("notification_arrive_topic", this)
        super.onStop()
    }

    override fun engineClass(): Class<*> {
        return EventDispatcher::class.java
    }

    override fun threadMode(): ThreadMode {
        return ThreadMode.CALLER
    }

    override fun onEvent(bundle: Bundle) {
        // The bundle is ignored; every event on the topic triggers the "notification_arrive"
        // output.
        viewModel.navigate("notification_arrive", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After base setup, navigation errors are observed with viewLifecycleOwner, so the
        // observer ends with the view.
        super.onViewCreated(view, savedInstanceState)
        (stepNavigation as ListingFluxFlowNavigation).errors.observe(viewLifecycleOwner, Observer(::onErrorConnection))
    }

    // Follows the step's error output when one is configured, otherwise shows the generic network error.
    private fun onErrorConnection(connectionError: ErrorConnectionData) {
        // Throws if no container exists; any progress bar in it is removed before the error is
        // handled.
        val container = getContainer()!!
        container.findViewById<View>(R.id.charlie_progressbar)?.let { progress: View -> container.removeView(progress) }
        val stepError = when (connectionError.errorType) {
            ScreenState.ErrorType.SERVICE -> "ERROR_SERVER"
            ScreenState.ErrorType.NETWORK -> "ERROR_NETWORK"
        }
        // For example, a NETWORK error maps to "ERROR_NETWORK"; if the step's outputs contain that
        // key, the flow moves on with the failing connection_id.
        val canRepeat = (viewModel.stepNavigation as FluxStepNavigation).getOutputs()?.get(stepError) != null
        if (canRepeat) {
            viewModel.navigate(stepError, mapOf("connection_id" to connectionError.connectionId))
        }
        else {
            GolfScreenHelper.showError(this, NetworkErrorState.instance)
        }
    }

    /**
     * Always marks this step as a checkpoint.
     */
    override val isCheckpoint: Boolean?
        get() = true

    override fun createStepNavigation(): ListingFluxFlowNavigation {
        val dependencies = configuration.getDependencies(application)
        // getStep results are cast to Result, and the saved outputs are cast to a map with
        // non-null values.
        return ListingFluxFlowNavigation(
            stepId,
            { id: String -> dependencies.flowStateUseCase.getStep(id) as Result },
            { outputs: Map<String, String?> -> dependencies.outputUseCase.saveOutputs(outputs as Map<String, String>) },
            dependencies.flowUseCase::getNextStepWithConnection,
            dependencies.workflow
        )
    }

    override fun createViewModel(): ListingFlowViewModel {
        val app = application
        val dependencies = configuration.getDependencies(app)
        return ListingFlowViewModel(
            stepId,
            configuration.createStepEventManager(),
            configuration.platformInfo,
            stepNavigation,
            FlowScreenCreateViewModel1(dependencies.workflow),
            FlowScreenCreateViewModel2(dependencies.outRequestUseCase) as Function2<Any?, Any?, Any?>,
            app,
            ListingModule.getContainer(app).repository,
            dependencies.sessionStorage
        )
    }
}
