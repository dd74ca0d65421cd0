/*
 * Hosts one step of a server-driven flow as a navigation fragment. On view creation it reads the
 * step id from its arguments, builds the component layout, subscribes flow observers and asks the
 * view model to load the step. When an ActionShowStep arrives, renderUiState resolves the target
 * destination and navigates with back-stack options chosen by the action's navigation mode. Back
 * presses come through a callback registered in onResume, which either forwards a step-declared
 * back event or trims the workflow's step history and pops the navigation stack. Storage, modal
 * manager, step navigation and view model are built lazily, mostly through FlowScreenHelper, and
 * need the fragment attached to an activity.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.fluxclient.entities.event.FluxService
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.step.`FluxStepDataProtocol$Navigation` as Navigation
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

    private fun findNavController() = NavHostFragment.findNavController(this)

    /**
     * Each call points the shared bus's a field at this fragment's current child fragment manager
     * through a weak reference, so the bus does not keep that manager reachable once the fragment
     * is gone.
     */
    final override fun getEventBus(): g {
            val eventBus = configuration.eventBus
            eventBus.a = WeakReference(childFragmentManager)
            return eventBus
        }

    /**
     * Created on first use, at the latest when onViewCreated subscribes the flux observers;
     * subclasses change how it is built by overriding createStepNavigation.
     */
    val stepNavigation: FluxStepNavigation by lazy {
        createStepNavigation()
    }

    final override fun getFlowStepNavigation() = stepNavigation

    private val flowViewModel: FlowViewModel by lazyViewModel { createViewModel() }

    override fun getViewModel() = flowViewModel

    /**
     * Built on first access from the configuration's dependencies; requireActivity throws if this
     * happens while the fragment is detached.
     */
    private val sessionKvsManager: KeyValueStorage by lazy {
        configuration.getDependencies(requireActivity().application).sessionStorage
    }

    /**
     * Returns the store taken from the dependencies' sessionStorage, the same one updateView
     * clears.
     */
    final override fun getCacheStorage() = sessionKvsManager

    private val installationKvsManager: KeyValueStorage by lazy {
        configuration.getDependencies(requireActivity().application).installationStorage
    }

    /**
     * Returns the store taken from the dependencies' installationStorage.
     */
    final override fun getSessionStorage() = installationKvsManager

    /**
     * Assigned only in onViewCreated, so getStepId, resolveMessage and popBackStackToStep throw if
     * called before the view exists.
     */
    private lateinit var stepId: String

    final override fun getStepId() = stepId

    final override fun getGeofenceService(): GeofenceService {
        return FlowScreenHelper.createGeofenceService(this)
    }

    private var uiComponents: ComponentLayoutManager? = null
    private var container: ViewGroup? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Null when the fragment has no arguments and false when the "is_checkpoint" key is missing;
     * onBackPressed only treats an exact true as a checkpoint.
     */
    open val isCheckpoint: Boolean? by lazy {
        arguments?.getBoolean(
            "is_checkpoint",
            false
        )
    }

    final override fun getUiComponent(): ComponentLayoutManager? = uiComponents

    final override fun getContainer(): ViewGroup? = container

    override fun getStepEventMap(): Map<String, Any?> = FlowScreenHelper.getStepEventMap(this) as Map<String, Any?>

    final override fun setParentContainer(container: ViewGroup?) {
        this@FlowFragment.container = container
    }

    final override fun dismiss() {
        // Routes through onBackPressed, so dismissing also drops the last step-history entry and
        // respects the checkpoint rule.
        onBackPressed()
    }

    final override fun close() {
        // Pops the navigation stack only, leaving the workflow's step history untouched and never
        // finishing the activity.
        findNavController().popBackStack()
    }

    final override fun getFluxService(
        fluxCallback: Function3<*, *, *, *>?
    ): FluxService {
        return FlowScreenHelper.createFluxService(this, fluxCallback)
    }

    private val fragmentModalManager: ModalOutputResolver by lazy {
        configuration.getDependencies(requireActivity().application).createModalManager(
            configuration.componentMap, configuration.eventBus, configuration.componentEventManager,
            configuration.validatorsManager
        )
    }

    final override fun getModalManager() = fragmentModalManager

    /**
     * Clears the step's session storage (the clearSession of the flow's services).
     */
    override fun updateView() {
        sessionKvsManager.clear()
    }

    fun setupDependencies() {
        configuration.getDependencies(requireActivity().application)
    }

    /**
     * Uses stepId, so the view must already have been created.
     */
    final override fun resolveMessage(apiStatusCode: Int?, apiStatusCause: String?): ErrorContext {
        return ErrorContext(
            configuration.dataSource.moduleName,
            stepId,
            apiStatusCode,
            apiStatusCause
        )
    }

    open fun createViewModel(): FlowViewModel = FlowScreenHelper.createViewModel(this)

    /**
     * Default commands are installed first, then the flux commands are added as custom decorators,
     * with the view model's dispatchStepEvent and goToStep handed over as callbacks.
     */
    final override fun initialize() {
        GolfScreenHelper.setupDefaultCommands(this)
        flowViewModel.addCustomEventDecorators(
            getFluxEventCommands(this, this, flowViewModel::dispatchStepEvent, flowViewModel::goToStep)
        )
    }

    open fun getFluxEventCommands(
        fragment: GolfHost?,
        viewImpl: GolfViewCallbacks?,
        dispatchStepEvent: ((ActionEventsForStep) -> Unit)?,
        navigatedScope: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> {
        return FlowScreenHelper.getFluxEventCommands(
            this,
            fragment,
            viewImpl,
            dispatchStepEvent,
            navigatedScope
        ) as Map<String, Any>
    }

    /**
     * Only FocusOnComponentEvent is acted on; all other step events are ignored. The component is
     * found by a view tag equal to its component id, and the scroll keeps x at 0 and moves to the
     * view's top coordinate. Nothing happens when either the scroll view or the tagged view is
     * missing.
     */
    override fun sendStepEvent(event: StepEvent, params: Map<Any?, Any?>?) {
        if (event is FocusOnComponentEvent) {
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.flux_client_scroll)
            if (scrollView != null) {
                val componentView = scrollView.findViewWithTag<View>(event.componentId)
                if (componentView != null) {
                    scrollView.smoothScrollTo(0, componentView.top)
                }
            }
        }
    }

    /**
     * Example: with step history [a, b], a back press leaves [a]. A checkpoint step then publishes
     * an event instead of navigating. Otherwise the navigation stack is popped, and the activity
     * finishes when there is nothing left to pop.
     */
    open fun onBackPressed() {
        val workflow = stepNavigation.workFlowManager
        if (workflow.stepHistory.isNotEmpty()) {
            workflow.stepHistory.removeLast()
        }
        if (isCheckpoint == true) {
            notifyBackPressed()
        } else {
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Hands the back press to whatever listens on the "echo_modules_for_events" channel and
     * performs no navigation here.
     */
    private fun notifyBackPressed() {
        DispatcherRegistry.helper.publish(
            "echo_modules_for_events",
            bundleOf("action" to "on_back_last_fragment_module")
        )
    }

    open fun createStepNavigation(): FluxStepNavigation {
        return FlowScreenHelper.createStepNavigation(this)
    }

    /**
     * setParentContainer must have supplied a container beforehand, because the error path
     * dereferences it with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepId = arguments?.getString("EXTRA_STEP_ID").orEmpty()
        // A missing or empty step id shows a full-screen error and returns before any components,
        // observers or step loading are set up.
        if (stepId.isEmpty()) {
            ErrorHelper.showFullScreenError(container!!, null, GolfScreenHelper.`defaultBifurcation$default`(this, null, null, 3, null), null, 2)
            CrashTracker.trackException(TrackableException("Step id must not be null " + javaClass.name))
            return
        }
        uiComponents = FlowScreenHelper.createComponentsController(this, getComponentContainer())
        FlowScreenHelper.subscribeFluxObservers(this, stepNavigation)
        flowViewModel.loadStep()
    }

    /**
     * An unknown target does nothing. CLEAR_BACK_STACK with a non-empty firstStepFlow rewinds to
     * that step first. REMOVE_FROM_BACK_STACK pops the current destination inclusively so that the
     * new step replaces it. Single-top applies if either the destination or the action asks for
     * it. Any throwable is tracked and shown as a snackbar.
     */
    final override fun renderUiState(action: ActionShowStep) {
        try {
            val destination = configuration.platformInfo.findDestination(action.target)
            if (destination != null) {
                val navOptions = NavOptions.Builder()
                if (action.navigation == Navigation.CLEAR_BACK_STACK && action.firstStepFlow.isNotEmpty()) {
                    popBackStackToStep(action.firstStepFlow, navOptions)
                }
                if (action.navigation == Navigation.REMOVE_FROM_BACK_STACK) {
                    val currentDestination = findNavController().currentDestination!!
                    navOptions.setPopUpTo(currentDestination.id, true)
                    // When this fragment is the flow's first step, the workflow's current step is
                    // moved to the incoming step.
                    if (stepId == action.firstStepFlow) {
                        stepNavigation.workFlowManager.currentStepId = action.stepId
                    }
                }
                navOptions.setLaunchSingleTop(destination.singleTop || action.singleTop)
                navOptions.setEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setExitAnim(R.anim.nav_default_exit_anim)
                navOptions.setPopEnterAnim(R.anim.nav_default_enter_anim)
                navOptions.setPopExitAnim(R.anim.nav_default_exit_anim)
                // Passes the new step id under the same key that onViewCreated reads.
                val bundle = bundleOf("EXTRA_STEP_ID" to action.stepId)
                findNavController().navigate(destination.navId, bundle, navOptions.build())
            }
        } catch (e: Throwable) {
            CrashTracker.trackException(
                TrackableException("It seems that the navigation to " + action.target, e)
            )
            ErrorHelper.showErrorSnackbar(container!!, GolfScreenHelper.`defaultBifurcation$default`(this, null, null, 3, null), null, 8)
        }
    }

    final override fun handleIntent(intent: Intent?) {
        // A null current step becomes an empty target, which no step with a non-empty id matches,
        // so the rewind loop runs until a pop fails; one more pop follows.
        popBackStackToStep(stepNavigation.workFlowManager.currentStepId ?: "", NavOptions.Builder())
        findNavController().popBackStack()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        uiComponents = null
        container = null
    }

    override fun onResume() {
        super.onResume()
        // Removes the previous callback first, so each resume leaves exactly one callback
        // registered by this fragment; passing this ties it to the fragment's lifecycle.
        backPressedCallback?.remove()
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isResumed) {
                val backPressedEvent = (stepNavigation.currentStepOrNull() as FluxStep?)?.stepData?.observerEvents?.get("BACK_PRESSED_EVENT") as List<*>?
                // A step that declares its own back event handles the back press itself
                if (!backPressedEvent.isNullOrEmpty()) {
                    flowViewModel.navigate("BACK_PRESSED_EVENT", null)
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Example: with the stack [A, B, C, D], current step D and target B. Previous C differs, so D
     * is popped. Previous is now B, so C is popped and the loop stops with B current. Nothing is
     * popped when this step is already the target.
     */
    fun popBackStackToStep(
        firstStepFlow: String,
        navOptions: NavOptions.Builder
    ): NavOptions.Builder {
        if (stepId != firstStepFlow) {
            // Pops steps until the previous entry is the requested one, then pops the current step too
            while (true) {
                val previousStepId = findNavController().previousBackStackEntry
                    ?.arguments
                    ?.getString("EXTRA_STEP_ID")
                if (previousStepId == firstStepFlow || !findNavController().popBackStack()) {
                    findNavController().popBackStack()
                    break
                }
            }
        }
        val currentDestination = findNavController().currentDestination
        // Marking the now-current destination inclusive makes the next navigate call replace it.
        // The same mutated builder is returned, without popUpTo when there is no current
        // destination.
        val popUpOptions = currentDestination?.let { navOptions.setPopUpTo(it.id, true) }
        if (popUpOptions == null) {
            CrashTracker.trackException(
                TrackableException("It seems that the current destination is null, firstStepFlow: $firstStepFlow")
            )
        }
        return navOptions
    }
}
