package com.tortadex.android.fluxclient.mvvm.flow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper
import com.tortadex.android.components.ui.AbstractComponentLayoutManager
import com.tortadex.android.components.ui.modal.AbstractModalFragmentManager
import com.tortadex.android.fluxclient.entities.event.FluxService
import com.tortadex.android.fluxclient.entities.step.FluxStepDataProtocol.Navigation
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.golf.core.GolfHost
import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.android.golf.event.GeofenceService
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfFragment
import com.tortadex.android.golf.mvvm.GolfScreenHelper
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
import com.tortadex.delta_components.model.event.step.FocusOnComponentEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.driver.R
import de.greenrobot.event.g
import java.lang.ref.WeakReference

abstract class FlowFragment : GolfFragment<GolfScreenModel>(), FlowScreen {

    /**
     * Every read points the shared bus's field at this fragment's child fragment manager, held
     * weakly so the bus does not keep the fragment alive.
     */
    final override val eventBus: g
        get() {
            val eventBus = configuration.eventBus
            eventBus.a = WeakReference(childFragmentManager)
            return eventBus
        }

    override val stepNavigation: FluxStepNavigation by lazy {
        createStepNavigation()
    }

    override val viewModel: FlowViewModel by lazyViewModel { createViewModel() }

    final override val sessionKvsManager: KeyValueStorage by lazy {
        configuration.getDependencies(requireActivity().application).sessionKvsManager
    }

    final override val installationKvsManager: KeyValueStorage by lazy {
        configuration.getDependencies(requireActivity().application).installationKvsManager
    }

    final override lateinit var stepId: String
        private set

    final override fun createGeofenceService(): GeofenceService {
        return FlowScreenHelper.createGeofenceService(this)
    }

    private var uiComponents: AbstractComponentLayoutManager? = null
    private var container: ViewGroup? = null
    /**
     * Defaults to false when the key is absent, and is null when the fragment has no arguments.
     */
    open val isCheckpoint: Boolean? by lazy {
        arguments?.getBoolean(
            "is_checkpoint",
            false
        )
    }

    final override val uiComponent: AbstractComponentLayoutManager?
        get() = uiComponents

    final override val parentContainer: ViewGroup?
        get() = container

    override val stepEventMap: Map<String, Any>
        get() = FlowScreenHelper.getStepEventMap(this)

    final override fun setParentContainer(container: ViewGroup?) {
        this@FlowFragment.container = container
    }

    final override fun dismiss() {
        onBackPressed()
    }

    final override fun navigateBack() {
        findNavController().popBackStack()
    }

    final override fun getFluxService(
        fluxCallback: ((String, Boolean, Map<String, String>) -> Unit)?
    ): FluxService {
        return FlowScreenHelper.getFluxService(this, fluxCallback)
    }

    final override val modalManager: AbstractModalFragmentManager by lazy {
        configuration.getDependencies(requireActivity().application).createModalFragmentManager(
            configuration.componentMap, configuration.eventBus, configuration.componentEventManager,
            configuration.validatorsManager
        )
    }

    final override fun setupDependencies() {
        configuration.initDependencies(requireActivity().application)
    }

    final override fun resolveMessage(apiStatusCode: Int?, apiStatusCause: String?): ErrorContext {
        return ErrorContext(
            eventSource = configuration.dataSource.moduleName,
            eventStep = stepId,
            eventMeta = apiStatusCode,
            eventData = apiStatusCause
        )
    }

    open fun createViewModel(): FlowViewModel = FlowScreenHelper.createViewModel(this)

    final override fun configureDefaultEventCommands() {
        GolfScreenHelper.configureDefaultEventCommands(this)
        // Defaults are configured first, then the flow's commands are added.
        viewModel.addEventCommands(
            createEventCommands(this, this, viewModel::postEventForStep, viewModel::goToStep)
        )
    }

    open fun createEventCommands(
        fragment: GolfHost?,
        viewImpl: GolfViewCallbacks?,
        dispatchStepEvent: ((ActionEventsForStep) -> Unit)?,
        navigatedScope: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> {
        return FlowScreenHelper.createEventCommands(
            this,
            fragment,
            viewImpl,
            dispatchStepEvent,
            navigatedScope
        )
    }

    override fun handleStepEvent(event: StepEvent, params: Map<String, Any>?) {
        // The target is found by a view tag equal to the component id; a missing scroll view or
        // component is ignored.
        if (event is FocusOnComponentEvent) {
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.flux_client_scroll)
            if (scrollView != null) {
                val componentView = scrollView.findViewWithTag<View>(event.componentId)
                if (componentView != null) {
                    scrollView.v(componentView.top)
                }
            }
        }
    }

    open fun onBackPressed() {
        val workflow = stepNavigation.workflow
        // History is trimmed even when a checkpoint hands the back press to the event dispatcher.
        if (workflow.stepHistory.isNotEmpty()) {
            workflow.stepHistory.removeLast()
        }
        if (isCheckpoint == true) {
            notifyBackPressed()
        } else {
            // Finishes the activity when there is no earlier destination to pop to.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    private fun notifyBackPressed() {
        DispatcherRegistry.registerDispatcher(
            "echo_modules_for_events",
            bundleOf("action" to "on_back_last_fragment_module")
        )
    }

    open fun createStepNavigation(): FluxStepNavigation {
        return FlowScreenHelper.createStepNavigation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the check, so the lateinit is always set once this method has run;
        // resolveMessage throws if called earlier.
        stepId = arguments?.getString("EXTRA_STEP_ID").orEmpty()
        // Without a step id, the error screen is shown and the layout, flux observation and step
        // loading are skipped.
        if (stepId.isEmpty()) {
            ErrorHelper.showErrorScreen(container!!, error = GolfScreenHelper.createDefaultError(this))
            CrashTracker.trackException(TrackableException("Step id must not be null " + javaClass.name))
            return
        }
        uiComponents = FlowScreenHelper.createComponentLayoutManager(this, componentsContainer())
        FlowScreenHelper.observeFlux(this, stepNavigation)
        viewModel.loadStep()
    }

    final override fun renderUiState(action: ActionShowStep) {
        try {
            val destination = configuration.navigationRegistry.findDestination(action.target)
            // An unregistered target leaves navigation unchanged.
            if (destination != null) {
                val navOptions = NavOptions.Builder()
                // The back stack is unwound to the flow's first step before navigating, so the new
                // step lands just after it.
                if (action.navigation == Navigation.CLEAR_BACK_STACK && action.firstStepFlow.isNotEmpty()) {
                    popBackStackToStep(action.firstStepFlow, navOptions)
                }
                // The current destination is popped inclusively so the new step replaces it; if it
                // was the flow's first step, the new step becomes the first.
                if (action.navigation == Navigation.REMOVE_FROM_BACK_STACK) {
                    val currentDestination = findNavController().currentDestination!!
                    navOptions.setPopUpTo(currentDestination.id, true)
                    if (stepId == action.firstStepFlow) {
                        viewModel.updateFirstStepFlow(action.stepId)
                    }
                }
                navOptions.setLaunchSingleTop(destination.singleTop || action.singleTop)
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_exit_anim)
                val bundle = bundleOf("EXTRA_STEP_ID" to action.stepId)
                findNavController().navigate(destination.destinationId, bundle, navOptions.build())
            }
        } catch (e: Throwable) {
            CrashTracker.trackException(
                TrackableException("It seems that the navigation to " + action.target, e)
            )
            ErrorHelper.showErrorMessage(container!!, GolfScreenHelper.createDefaultError(this))
        }
    }

    final override fun handleIntent(intent: Intent?) {
        // Unwinds to the flow's first step and then pops that step too, leaving the entry before
        // the flow.
        popBackStackToStep(stepNavigation.workflow.firstStepFlow ?: "", NavOptions.Builder())
        findNavController().popBackStack()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases view-bound references so they are not held after the view is destroyed.
        uiComponents = null
        container = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The callback is bound to this fragment's lifecycle and acts only while the fragment is
        // resumed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isResumed) {
                val backPressedEvent = viewModel.navigation.currentEvents()?.get("BACK_PRESSED_EVENT")
                // A step that declares its own back event handles the back press itself
                if (!backPressedEvent.isNullOrEmpty()) {
                    viewModel.sendEvent("BACK_PRESSED_EVENT")
                } else {
                    onBackPressed()
                }
            }
        }
    }

    fun popBackStackToStep(
        firstStepFlow: String,
        navOptions: NavOptions.Builder
    ): NavOptions.Builder {
        // When this fragment already is the requested step, nothing is popped and only the
        // pop-up-to option below is applied.
        if (stepId != firstStepFlow) {
            // Pops steps until the previous entry is the requested one, then pops the current step too
            while (true) {
                val previousStepId = findNavController().previousBackStackEntry
                    ?.arguments
                    ?.getString("EXTRA_STEP_ID")
                // A failed pop means the stack ran out before the requested step was found; the
                // extra pop and break keep the loop from spinning.
                if (previousStepId == firstStepFlow || !findNavController().popBackStack()) {
                    findNavController().popBackStack()
                    break
                }
            }
        }
        val currentDestination = findNavController().currentDestination
        val popUpOptions = currentDestination?.let { navOptions.setPopUpTo(it.id, true) }
        // With no current destination, the failure is only tracked, and the builder is returned
        // without a pop-up-to entry.
        if (popUpOptions == null) {
            CrashTracker.trackException(
                TrackableException("It seems that the current destination is null, firstStepFlow: $firstStepFlow")
            )
        }
        return navOptions
    }
}
