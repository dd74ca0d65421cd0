package com.tortadex.android.fluxclient.mvvm.flow

import android.content.Intent
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.entities.event.FluxService
import com.tortadex.android.fluxclient.entities.step.`FluxStepDataProtocol$Navigation`
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.golf.event.GeofenceService
import com.tortadex.android.golf.mvvm.GolfActivity
import com.tortadex.android.golf.mvvm.GolfScreenHelper
import de.greenrobot.event.g
import java.lang.ref.WeakReference

/**
 * A flux flow hosted in activities, one activity a step: the activity twin of FlowFragment. The
 * step id comes in as the EXTRA_STEP_ID extra, and each new step starts the activity that the
 * module's activity configuration maps to the step's uiType.
 */
abstract class BaseFlowActivity : GolfActivity(), FlowScreen {

    private val stepNavigationLazy = lazy(FlowActivityStepNavigation2(this))

    private val viewModelLazy = lazy(FlowActivitySpecialInlinedLazyViewModel1(FlowActivityViewModel2(this), this))

    private val modalManagerLazy = lazy(FlowActivityModalManager2(this))

    private val sessionKvsManagerLazy = lazy(FlowActivitySessionKvsManager2(this))

    private val installationKvsManagerLazy = lazy(FlowActivityInstallationKvsManager2(this))

    private var uiComponents: ComponentLayoutManager? = null

    abstract override fun getConfiguration(): FluxClientConfigurator

    override fun getFlowStepNavigation(): FluxStepNavigation = stepNavigationLazy.value

    override fun getViewModel(): FlowViewModel = viewModelLazy.value as FlowViewModel

    override fun getModalManager(): ModalOutputResolver = modalManagerLazy.value

    override fun getCacheStorage(): KeyValueStorage = sessionKvsManagerLazy.value

    override fun getSessionStorage(): KeyValueStorage = installationKvsManagerLazy.value

    override fun getUiComponent(): ComponentLayoutManager? = uiComponents

    /**
     * Clears the step's session storage (the clearSession of the flow's services).
     */
    override fun updateView() {
        cacheStorage.clear()
    }

    /**
     * Every read points the shared bus's field at this activity's fragment manager, held weakly so
     * the bus does not keep the activity alive.
     */
    override fun getEventBus(): g {
        val eventBus = configuration.eventBus
        eventBus.a = WeakReference(supportFragmentManager)
        return eventBus
    }

    override fun getStepId(): String = intent.getStringExtra("EXTRA_STEP_ID").orEmpty()

    override fun getStepEventMap(): Map<*, *> = FlowScreenHelper.getStepEventMap(this)

    override fun getFluxService(fluxCallback: Function3<*, *, *, *>?): FluxService =
        FlowScreenHelper.createFluxService(this, fluxCallback)

    override fun getGeofenceService(): GeofenceService = FlowScreenHelper.createGeofenceService(this)

    override fun resolveMessage(num: Int?, str: String?): ErrorContext =
        ErrorContext(configuration.dataSource.moduleName, stepId, num, str)

    /**
     * The default golf commands first, then the flow's own, which post step events and move to
     * other steps through this activity's view model.
     */
    override fun initialize() {
        GolfScreenHelper.setupDefaultCommands(this)
        viewModel.addCustomEventDecorators(
            FlowScreenHelper.getFluxEventCommands(
                this, this, this,
                FlowActivityConfigureDefaultEventCommands1(viewModel),
                FlowActivityConfigureDefaultEventCommands2(viewModel)
            )
        )
    }

    /**
     * Runs in onPostCreate, once the layout is bound: builds the components over the inflated
     * container, follows the step navigation and loads this activity's step.
     */
    override fun setupContent() {
        uiComponents = FlowScreenHelper.createComponentsController(this, componentContainer)
        initialize()
        FlowScreenHelper.subscribeFluxObservers(this, flowStepNavigation)
        viewModel.loadStep()
    }

    /**
     * Opens the activity of the step's uiType with the step id. A step that replaces the current
     * one closes this activity.
     */
    override fun renderUiState(action: ActionShowStep) {
        val activityClass = configuration.platformInfo.resolveActivityClass(action.target) ?: return
        val intent = Intent(this, activityClass)
        intent.putExtra("EXTRA_STEP_ID", action.stepId)
        if (action.singleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        if (action.navigation == `FluxStepDataProtocol$Navigation`.REMOVE_FROM_BACK_STACK) {
            finish()
        }
    }
}
