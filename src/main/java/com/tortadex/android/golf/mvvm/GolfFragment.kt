/*
 * Provides an abstract base fragment for screens that a GolfViewModel drives with GolfScreenModel
 * data. It inflates a configurable layout, fills a ViewStub with a component layout, and hands the
 * rendering of headers, errors, dialogs and step events to GolfScreenHelper. Data arrives through
 * the LiveData observers registered in onActivityCreated, and user actions go back out through the
 * view model's navigate and onEventPosted calls. The stateRendered and dataRequested flags link
 * renderScreenInfo with onResume and onPause, so showStep is requested once per resume, and only
 * after the first render.
 */
package com.tortadex.android.golf.mvvm

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.tortadex.android.charlie_toolkit.extension.hideKeyboardFromFragment
import com.tortadex.android.charlie_toolkit.model.ErrorContext
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.header.HeaderMenuManager
import com.tortadex.android.components.ui.header.HeaderView
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
import com.tortadex.delta_components.model.event.step.RequestEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.header.Header
import com.tortadex.driver.R
import java.lang.ref.WeakReference

abstract class GolfFragment<T:GolfScreenModel> : Fragment(), GolfScreen {

    /**
     * Set in onViewCreated through setParentContainer and returned by getContainer;
     * renderScreenInfo and applyScreenState dereference it with !!, so they must run after
     * onViewCreated has found the container.
     */
    private var parentContainer: ViewGroup? = null
    /**
     * Assigned only when the configured ViewStub exists in the inflated view; otherwise
     * getComponentContainer throws UninitializedPropertyAccessException.
     */
    private lateinit var componentContainer: ConstraintLayout
    /**
     * Lazy, so the open createViewConfiguration runs on the first getConfiguration2 call (in
     * onCreateView), after any subclass has finished constructing.
     */
    private val viewConfiguration by lazy { createViewConfiguration() }
    private var headerView: HeaderView? = null
    private val headerController = HeaderMenuManager()

    /**
     * Kept from the last renderScreenInfo so that onResume can reapply the header without the full
     * screen model.
     */
    private var header: Header? = null
    /**
     * Survives onDestroyView, so onCreateView hands back the same inflated view after a view
     * recreation; it is cleared only in onDestroy.
     */
    private var fragmentView: View? = null
    /**
     * True once renderScreenInfo has finished; both onResume and isStarted read it.
     */
    private var stateRendered = false
    /**
     * True while showStep has been requested for the current resume; onPause clears it.
     */
    private var dataRequested = false
    /**
     * Set by reset and cleared by the next renderScreenInfo, which then sends END_REFRESH to match
     * the START_REFRESH.
     */
    private var refreshing = false
    /**
     * Replaced in onCreate with requireContext().
     */
    @JvmField var contextRef: WeakReference<Context?> = WeakReference(context)
    /**
     * onPause unregisters this same instance, so getNetworkCallback must keep returning it for the
     * unregister call to match.
     */
    private val networkCallback = GolfNetworkCallback(this, 1)

    /**
    * set the view model reference using weak reference
    * */
    @JvmField var viewModelRef : WeakReference<GolfViewModel>? = null

    final override fun setLoading(isLoading: Boolean) {
        getViewModel().isLoading = isLoading
    }

    final override fun isReady(): Boolean {
        return getViewModel().isLoading
    }

     /**
      * Stores and applies the header, renders components, asks the view model to refresh and
      * removes any progress bar. If the fragment is already resumed, it requests showStep here;
      * otherwise onResume will request it because stateRendered is now true.
      */
     override fun renderScreenInfo(state: ScreenInfoState) {
         @Suppress("UNCHECKED_CAST")
         header = (state.screenInfo as GolfScreenModel).header
         GolfScreenHelper.applyHeader(this, state, requireActivity() as AppCompatActivity)
         applyScreenState(state)
         getViewModel().refresh()
         // Throws NullPointerException if onViewCreated did not find the configured container.
         val container = getContainer()!!
         val progressView: View? = container.findViewById(R.id.charlie_progressbar)
         progressView?.let {
             container.removeView(progressView)
         }
         stateRendered = true
         if(isResumed) {
             dataRequested = true
             getViewModel().showStep()
         }
         if (refreshing) {
             refreshing = false
             getViewModel().navigate("END_REFRESH", null)
         }
    }

    /**
     * Starts a refresh; the next renderScreenInfo call completes it.
     */
    override fun reset() {
        refreshing = true
        getViewModel().navigate("START_REFRESH", null)
    }

    /**
     * Unchecked cast: the map keys are assumed to be Strings when the view model uses them.
     */
    final override fun trackEvent(eventKey: String, bundle: Map<Any?, Any?>?) {
        getViewModel().navigate(eventKey, bundle as Map<String, Any>?)
    }

    final override fun getApplication(): Application {
        return requireActivity().application
    }

    final override fun getPackageName(): String {
        return requireActivity().packageName
    }

    open fun applyScreenState(screenState: ScreenInfoState) {
        val screenModel = screenState.screenInfo as GolfScreenModel
        val screenComponents = screenModel.components
        // Color.parseColor throws IllegalArgumentException for unsupported strings; "#FF0000"
        // parses, "red" also parses, "blue-ish" throws.
        screenModel.backgroundColor?.let {
            getContainer()!!.setBackgroundColor(Color.parseColor(it))
        }

        // The default getUiComponent returns null, so no components are rendered unless a subclass
        // supplies a ComponentLayoutManager.
        val uiComponent = getUiComponent()
        uiComponent?.renderComponents(
            screenComponents as List<Component>,
            requireContext(),
            ::eventPostedByComponent,
            lifecycle,
            this
        )
    }

    /**
     * Component and header menu events both reach the view model through this method.
     */
    fun eventPostedByComponent(eventTrigger: EventTrigger2) {
        getViewModel()
            .onEventPosted(
                eventTrigger.componentId,
                eventTrigger.eventId,
                eventTrigger.extras
            )
    }

    private fun updateUI(screenState: ScreenState) {
        hideKeyboardFromFragment()
        GolfScreenHelper.renderScreenState(this, screenState)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     * setupViewModel runs only after every stream is observed.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViewModel().uiState.observe(viewLifecycleOwner) { updateUI(it as ScreenState) }
        getViewModel().pendingEvents.observe(viewLifecycleOwner) { notifyEventComponents(it as ActionEventsForComponents?) }
        getViewModel().pendingCommands.observe(viewLifecycleOwner) { onEvent(it as ActionEventsForStep?) }
        headerController.events.observe(viewLifecycleOwner) { eventPostedByComponent(it as EventTrigger2) }
        setupViewModel()
        viewModelRef = WeakReference(getViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextRef = WeakReference(requireContext())
        setHasOptionsMenu(true)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        headerController.populateMenu(requireContext(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates once per fragment instance and reuses the view until onDestroy clears it.
     */
    final override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(getConfiguration2().layout, container, false);
        }

        return fragmentView!!
    }

    override fun onDestroy() {
        fragmentView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Home (Up) always returns true. When the fragment is not resumed it goes straight back; when
     * it is resumed, the header controller handles the event first, and back is called only if
     * dispatchHeaderEvent returns false.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (!isResumed) {
                requireActivity().onBackPressed()
            } else {
                if (!headerController.dispatchHeaderEvent()) {
                    requireActivity().onBackPressed()
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sends HIDDEN_STEP and clears dataRequested so that the next onResume requests showStep
     * again.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboardFromFragment()
        trackEvent("HIDDEN_STEP", null)
        dataRequested = false
        // Any exception from unregistering is swallowed, including ConnectivityManager's
        // IllegalArgumentException when the callback is not registered.
        try {
            val connectivityManager = ContextCompat.getSystemService(
                getApplication(),
                ConnectivityManager::class.java
            )

            connectivityManager
                ?.unregisterNetworkCallback(getNetworkCallback())
        } catch (ex: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        
        // Requests showStep only when a screen has been rendered and no request was made during
        // this resume, which prevents a second request right after renderScreenInfo.
        if(stateRendered && !dataRequested) {
            dataRequested = true
            getViewModel().showStep()
        }

        // Wraps the cached header in a model with a null second argument and no components, so
        // only the header is applied again.
        header?.let {
            val screenState = ScreenInfoState(GolfScreenModel(it, null, emptyList<Component>()))
            GolfScreenHelper.applyHeader(this, screenState, requireActivity() as AppCompatActivity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view ids come from the view configuration, which subclasses can replace through
        // createViewConfiguration.
        val container = view.findViewById<ViewGroup>(getConfiguration2().viewContainer)
        setParentContainer(container)
        headerView = view.findViewById(getConfiguration2().headerLayout)
        val containerStub = view.findViewById<ViewStub>(getConfiguration2().containerStub)
        // The stub's layout is set before inflate; the components container is then looked up
        // inside the inflated layout.
        containerStub?.let {
            it.layoutResource = getDefaultLayoutId()
            val inflatedContainerStub = it.inflate()
            componentContainer = inflatedContainerStub.findViewById<ConstraintLayout>(getComponentsContainer())
        }
    }

    /**
     * Step events are ignored by default; subclasses may override.
     */
    override fun sendStepEvent(actionEvent: StepEvent, bundle: Map<Any?, Any?>?) {}

    final override fun showDialog(componentId: String, eventId: String, bundle: Map<Any?, Any?>?) {
        getViewModel().onEventPosted(componentId, eventId, bundle as Map<String, Any>?)
    }

    final override fun trackRequest(requestEvent: RequestEvent, bundle: Map<Any?, Any?>?) {
        GolfScreenHelper.executeRequest(this, requestEvent, bundle)
    }

    /**
     * Returns null by default, so no custom error context is supplied unless a subclass overrides
     * this.
     */
    override fun resolveMessage(code: Int?, description: String?): ErrorContext? {
        return null
    }

    final override fun getLifecycle2(): LifecycleCoroutineScope { return lifecycleScope }

    fun getComponentContainer() = componentContainer

    open fun getComponentsContainer() = R.id.golf_components_container

    open fun getDefaultLayoutId() = R.layout.golf_default_step

    override fun getUiComponent(): ComponentLayoutManager? = null

    /**
     * Runs after the LiveData observers are attached in onActivityCreated; overrides should keep
     * calling initialize.
     */
    open fun setupViewModel() {
        initialize()
    }

    /**
     * Argument order: base layout, parent container id, content stub id, header layout id.
     */
    open fun createViewConfiguration(): ViewConfiguration2 {
        return ViewConfiguration2(
            R.layout.golf_base_step,
            R.id.parent_container,
            R.id.content_stub,
            R.id.header_layout
        )
    }

    fun getConfiguration2(): ViewConfiguration2 {
        return viewConfiguration
    }

    final override fun getHostFragment(): FragmentActivity {
        return requireActivity()
    }

    final override fun getNetworkCallback(): ConnectivityManager.NetworkCallback {
        return networkCallback
    }

    override fun getContainer(): ViewGroup? = parentContainer

    final override fun getHeaderView(): HeaderView? = headerView

    final override fun getHeaderController(): HeaderMenuManager {
        return headerController
    }

    open fun notifyEventComponents(event: ActionEventsForComponents?) {
        GolfScreenHelper.dispatchModalEvent(this, event)
    }

    open fun setParentContainer(container: ViewGroup?) {
        parentContainer = container
    }

    /**
     * Reports whether renderScreenInfo has completed at least once for this instance.
     */
    final override fun isStarted(): Boolean = stateRendered

    override fun dismiss() {
        requireActivity().onBackPressed()
    }

    /**
     * Returns a new retry object bound to this fragment on each call.
     */
    final override fun getRetryAction(): Function0<Any?> = GolfScreenRetryOnNetworkError1(this)

    final override fun setScreenState(screenState: ScreenState) {
        GolfScreenHelper.showError(this, screenState)
    }

    final override fun showStateWithCallback(screenState: ScreenState, retry: Function0<*>) {
        GolfScreenHelper.showErrorWithRetry(this, screenState, retry)
    }

    /**
     * Step commands observed from pendingCommands arrive here, possibly null, and are passed to
     * GolfScreenHelper unchanged.
     */
    override fun onEvent(actionEventsForStep: ActionEventsForStep?) {
        GolfScreenHelper.handleStepEvent(this, actionEventsForStep)
    }

}
