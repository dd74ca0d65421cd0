/*
 * Hosts a Flox screen inside an activity as a lifecycle Behaviour. It keeps the flox id, module,
 * container brick id, tracking and mode, restores them in onCreate from saved state or launch
 * intent extras, and writes them back in onSaveInstanceState. Each flox is looked up in
 * FloxRegistry by floxId and the current context, so many methods do nothing when the activity or
 * flox is missing. onPostCreate renders the content brick, sticky bottom view, background color
 * and overlay, and onReload repeats that rendering when the container brick reloads. onResume and
 * onPause register and unregister this object with the flox's notification handler, and onDestroy
 * sends pending monitoring events before cancelling its coroutine scope.
 */
package com.quanerex.android.flox.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.flox.appmonitoring.model.FloxEventsRecord
import com.quanerex.android.flox.appmonitoring.track.events.EventTracker
import com.quanerex.android.flox.appmonitoring.track.events.EventsAppMonitoringTracker
import com.quanerex.android.flox.engine.behaviours.FloxRenderizable
import com.quanerex.android.flox.engine.behaviours.FloxTrackable
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData
import com.quanerex.android.flox.engine.flox_models.StickyBottomViewBrickData
import com.quanerex.android.flox.engine.storage.FloxStorage
import com.quanerex.android.flox.engine.tracking.FloxTrack
import com.quanerex.android.flox.engine.tracking.FloxTracking
import com.quanerex.android.flox.engine.view_builders.ReloadListener
import com.quanerex.android.flox.factories.DefaultIntentFactory
import com.quanerex.android.flox.utils.FloxCoroutineScope
import com.quanerex.android.flox.utils.FloxMarker
import com.quanerex.android.flox.utils.LocalStorageCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Success
import io.reactivex.internal.operators.observable.b
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * floxContainerPlaceholder is the view group that receives the rendered content brick; when
 * floxStickyBottomViewPlaceholder is null, setStickyBottomViewBrickToView attaches nothing.
 */
class FloxBehaviour(
    @IdRes private val floxContainerPlaceholder: Int,
    @IdRes private val floxStickyBottomViewPlaceholder: Int?,
    private val tempFloxInstanceProvider: FloxMarker = object : FloxMarker {}
) : Behaviour(), ReloadListener, FloxRenderizable, FloxTrackable {

    // Passes a fresh FloxMarker object, the same as the primary constructor's default.
    constructor(
        @IdRes floxContainerPlaceholder: Int,
        @IdRes floxStickyBottomViewPlaceholder: Int
    ) : this(
        floxContainerPlaceholder,
        floxStickyBottomViewPlaceholder,
        object : FloxMarker {}
    )

    // With no sticky placeholder id, the sticky bottom view is never attached.
    constructor(@IdRes floxContainerPlaceholder: Int) : this(
        floxContainerPlaceholder,
        null,
        object : FloxMarker {}
    )

    // Binds the overlay observer to the brick's overlay LiveData under the activity's lifecycle.
    // It returns early if that LiveData already has any observer, so repeated configureOverlay
    // calls after each reload do not stack duplicate observers.
    fun addOverlayObserver(brick: FloxBrick<*>) {
        brick.getOverlayLiveData()?.let {
            if (it.hasObservers()) {
                return
            }

            getActivity()?.let { activity ->
                getOverlayObserver()?.run {
                    it.observe(activity, this)
                    return
                }
            }
        }
    }

    // Used for both saved state and intent extras. It asks FloxRegistry to restore the flox under
    // floxId and finishes the activity when no instance comes back, since nothing could render
    // without it.
    private fun restoreFromBundle(savedInstanceState: Bundle) {
        // The flag defaults to false; when on, the restored flox is also given the current
        // activity as its context.
        val shouldSetContextAfterRestoring = FeatureFlags.instance.isFlagEnabledInContext(
            getActivity()!!,
            "flox_set_context_after_restore_flox_config",
            false
        )

        // floxId must be read before restoreFlox, which receives it as the key.
        floxId = savedInstanceState.getString(FLOX_ID)
        floxModule = savedInstanceState.getString(FLOX_MODULE)
        trackModule = savedInstanceState.getString(FLOX_TRACK_MODULE)

        if (shouldSetContextAfterRestoring) {
            val flox = FloxRegistry.getInstance().restoreFlox(savedInstanceState, floxId)
            if (flox == null) {
                getActivity()?.finish()
            } else {
                getActivity()?.let {
                    flox.setCurrentContext(it)
                }
            }
        } else {
            if (FloxRegistry.getInstance()
                    .restoreFlox(savedInstanceState, floxId) == null
            ) {
                getActivity()?.finish()
            }
        }

        mode = savedInstanceState.getString(MODE)
        containerBrickId = savedInstanceState.getString(FLOX_CONTAINER_BRICK_KEY)
        // A missing or differently typed value becomes null instead of throwing.
        tracking = savedInstanceState.getSerializable(FLOX_TRACKING) as? FloxTracking
        floxFirstActivity = savedInstanceState.getBoolean(FLOX_FIRST_ACTIVITY)
    }

    // Builds the brick's view with the flox registered for this activity and replaces everything
    // in the container placeholder with it. If the flox, the built view or the placeholder is
    // missing, the container is left as it was.
    fun showBrickInContainer(
        activity: Activity?,
        brick: FloxBrick<*>
    ) {
        val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), activity as Context)
        if (flox != null) {
            flox.buildBrick(brick)?.let { view ->
                activity.findViewById<ViewGroup>(floxContainerPlaceholder)?.let {
                    it.removeAllViews()
                    it.addView(view)
                }
            }
        }
    }

    // Looks up the brick whose id is containerBrickId in the flox for the given context.
    override fun getContainerBrick(context: Context): FloxBrick<*>? {
        val flox = getFlox(context)
        return flox?.getBrick(containerBrickId)
    }

    // Unlike getContainerBrick, this returns whatever brick containerService.findBrick selects for
    // the flox and container id; that is the brick rendered into the placeholder.
    fun getContentBrick(): FloxBrick<*>? {
        val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), getActivity() as Context)
        return containerService.findBrick(flox, containerBrickId)
    }

    override fun getFlox(context: Context): Flox? {
        return FloxRegistry.getFloxForContext(floxId, context)
    }

    // Returns the header brick that containerService finds inside the container brick. When no
    // flox is registered for this activity, it reports a TrackableException with the ids and the
    // registry's current flox keys as extras, then returns null.
    fun getHeaderBrick(): FloxBrick<HeaderBrickData>? {
        getActivity()?.let {
            val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), it)
            if (flox != null) {
                return containerService.getHeaderBrick(flox.getBrick(containerBrickId)) as FloxBrick<HeaderBrickData>?
            }
            val floxLog = mapOf(
                "floxId" to floxId,
                "floxModule" to floxModule,
                "trackModule" to trackModule,
                "availableFloxInstances" to FloxRegistry.getInstance().floxes.keys
            )
            CrashTracker.notifyWithExtras(
                floxLog,
                TrackableException("Flox is null")
            )
        }
        return null
    }

    // The flox is captured when the observer is created. Each emitted overlay brick is built with
    // it and shown; a null brick, or one that builds no view, hides the overlay instead. Returns
    // null without a flox, so addOverlayObserver attaches nothing.
    fun getOverlayObserver(): Observer<FloxBrick<*>?>? {
        return getCurrentFlox()?.let { flox ->
            Observer { overlayBrick ->
                val overlayView = overlayBrick?.let { flox.buildBrick(it) }
                if (overlayView != null) {
                    showOverlay(overlayView)
                } else {
                    hideOverlay()
                }
            }
        }
    }

    // Empties and collapses the overlay placeholder. While floxOverlayPlaceholder stays 0,
    // findViewById returns null and this does nothing.
    fun hideOverlay() {
        getActivity()?.let { activity ->
            val container = activity.findViewById<ViewGroup>(floxOverlayPlaceholder)
            container?.run {
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    // Configures a DefaultIntentFactory with this behaviour's module and id, the activity, and the
    // flox's crash context and track module, then installs it on the flox. Without a flox, the
    // factory is built but not installed.
    fun initIntentFactory() {
        getActivity()?.let {
            val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), it)

            DefaultIntentFactory().apply {
                floxModule = this@FloxBehaviour.floxModule
                floxId = this@FloxBehaviour.floxId
                setCurrentContext(it)
                crashContext = flox?.getCrashContext()
                trackModule = flox?.getTrackModule()
                flox?.setIntentFactory(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFlox()?.onActivityResult(requestCode, resultCode, data)
    }

    // Only the behaviour flagged as floxFirstActivity removes the flox from the registry on back;
    // others leave it registered.
    override fun onBackPressed(): Boolean {
        if (floxFirstActivity) {
            FloxRegistry.getInstance().floxes.remove(floxId)
        }

        return super.onBackPressed()
    }

    // The event tracker is created first, so it exists before any restore or rendering work.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getActivity()?.run {
            eventTracker = EventsAppMonitoringTracker.getInstance(this)
        }

        // Saved state takes priority over intent extras. Only a fresh start, with no saved state,
        // can seed a placeholder container brick.
        savedInstanceState?.let {
            restoreFromBundle(it)
        } ?: run {
            getActivity()?.intent?.extras?.let { bundle ->
                restoreFromBundle(bundle)
            }
            val activity = getActivity()
            val flox = if (activity != null) {
                // Without a flox instance there is nothing to set up
                FloxRegistry.getFloxForContext(floxId.orEmpty(), activity) ?: return
            } else {
                null
            }
            // When no container id came with the extras, a brick with id flox_first_brick and type
            // flox_empty is registered in the flox's datasource and made current, so later lookups
            // by containerBrickId find a brick.
            if (TextUtils.isEmpty(containerBrickId)) {
                containerBrickId = FLOX_FIRST_BRICK_ID
                val bricks = com.facebook.appevents.integrity.a.u(
                    FloxBrickBuilder().withIdAndType(
                        containerBrickId,
                        EMPTY_BRICK_TYPE
                    )
                )
                flox?.registerBricksInDatasource(bricks)

                flox?.setCurrentBrick(containerBrickId)
            }
        }

        // Runs after the ids are restored because the factory copies floxModule and floxId when
        // created; the early return above skips it on a fresh start without a flox.
        initIntentFactory()
    }

    // Clears the container brick's listeners. It then launches on the main-dispatcher scope to
    // send the tracker's active events, empty them, drop the tracker, and cancel the scope's job
    // from inside that same launch.
    override fun onDestroy() {
        getActivity()?.let {
            val context = it
            val containerBrick = floxId.orEmpty().let { floxId ->
                containerBrickId.orEmpty().let { containerBrickId ->
                    FloxRegistry.getFloxForContext(floxId, context)?.getBrick(containerBrickId)
                }
            }
            containerBrick?.cleanListeners()
        }

        floxCoroutine.launch {
            (eventTracker as EventsAppMonitoringTracker?)?.let { tracker ->
                val module = getModule()
                // Nothing is sent when no events are active.
                if (tracker.activeEvents.isNotEmpty()) {
                    // toList copies the events, so the clear below does not empty the list handed
                    // to the record.
                    tracker.sender.send(FloxEventsRecord(module, tracker.activeEvents.toList()))
                }
            }
            (eventTracker as EventsAppMonitoringTracker?)?.activeEvents?.clear()
            eventTracker = null

            floxCoroutine.job.cancel()
        }

        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // With a module and a local storage helper, the module name is written through the
        // transaction built from the module and flow storages; any non-Success result, or a
        // non-DefaultKvsTransaction value, skips the write.
        val floxModule = this.floxModule
        if (floxModule != null) {
            localStorageHelper?.let { helper ->
                val transactionHandler: DefaultKvsTransaction? =
                    when (val result = b.H(helper.moduleStorage, helper.flowStorage)) {
                        is Success -> result.value as? DefaultKvsTransaction
                        else -> null
                    }

                transactionHandler?.write(floxModule)
            }
        }

        // Everything below needs the flox; without one, the first event, rendering, background and
        // overlay are all skipped.
        val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), getActivity() as Context) ?: return
        if (savedInstanceState == null) {
            // On a fresh start, perform the FIRST_EVENT received in the intent extras.
            (getActivity()?.intent?.extras?.getSerializable(FLOX_FIRST_EVENT) as? FloxEvent<*>)
                ?.let {
                    flox.performEvent(it)
                }
        }

        populateViewWithBricks()

        context?.let {
            // The flag defaults to true, so the background is applied unless the flag is switched
            // off.
            if (featureFlagChecker.isFlagEnabledInContext(
                    it,
                    "is_container_background_enabled",
                    true
                )
            ) {
                // Also passes when containerBrickId is null, since null?.isEmpty() yields null,
                // which is not true.
                if (containerBrickId?.isEmpty() != true) {
                    // Apply the container's background color when its data defines one
                    val data = flox.getBrick(containerBrickId)?.getData() as? LinkedTreeMap<*, *>
                    // Only data parsed as a Gson LinkedTreeMap is read; any other data type gives
                    // null and leaves the background unchanged.
                    val backgroundColor = data?.get("background_color") as String?
                    if (!backgroundColor.isNullOrEmpty()) {
                        val contentView: View? =
                            getActivity()?.findViewById<FrameLayout>(android.R.id.content)
                        try {
                            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                            // IllegalArgumentException for others, e.g. "#12345".
                            val parsedColor = Color.parseColor(backgroundColor)
                            contentView?.setBackgroundColor(parsedColor)
                        } catch (e: IllegalArgumentException) {
                            // Unparseable color: the default background stays
                        }
                    }
                }
            }
        }

        // The overlay is configured after rendering, so the container brick from the same lookup
        // gets the observer.
        configureOverlay()

        flox.containerIsCreating()
    }

    // Every added listener hears about any reloaded brick. The screen is re-rendered, the header
    // refreshed and the overlay reconfigured only when the reloaded brick is the container, and
    // nothing runs once the activity is gone.
    override fun onReload(reloadedBrick: FloxBrick<*>) {
        getActivity()?.let {
            onReloadListeners.forEach {
                it.onReload(reloadedBrick)
            }
            if (containerBrickId == reloadedBrick.getId()) {
                populateViewWithBricks()
                refreshHeader()
                configureOverlay()
            }
        }
    }

    // Makes the container brick current, registers this object for notifications, and passes the
    // default EventBus sticky HashMap event, if one is held, to the handler. As a result, the last
    // sticky map posted is handled on every resume.
    override fun onResume() {
        getCurrentFlox()?.let { flox ->
            flox.setCurrentBrick(containerBrickId)
            val notificationHandler = flox.getNotificationHandler()
            notificationHandler.register(this)
            @Suppress("UNCHECKED_CAST")
            notificationHandler.handleEvent(
                floxId,
                containerBrickId,
                EventBus.getDefault().getStickyEvent(HashMap::class.java) as? MutableMap<String, Any>
            )
        }
    }

    // Writes the same keys that restoreFromBundle reads and stores the flox itself under its
    // floxId. restoreFlox receives that same floxId when the screen is rebuilt.
    override fun onSaveInstanceState(outState: Bundle) {
        val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), getActivity() as Context)

        with(outState) {
            putString(FLOX_ID, floxId)
            putString(FLOX_MODULE, floxModule)
            putString(FLOX_CONTAINER_BRICK_KEY, containerBrickId)
            putSerializable(FLOX_TRACKING, tracking)
            putString(MODE, mode)
            flox?.run {
                putString(FLOX_CRASH_CONTEXT, getCrashContext())
                putString(FLOX_TRACK_MODULE, getTrackModule())
            }
            putBoolean(FLOX_FIRST_ACTIVITY, floxFirstActivity)
        }

        outState.putSerializable(floxId, flox)
    }

    // Shows the content brick, then sets this behaviour as the container brick's reload listener
    // and wraps it in a BehaviourReloadListener for the children, so reloads route back to
    // onReload. The sticky bottom view is taken from the container afterwards.
    fun populateViewWithBricks() {
        getContentBrick()?.run {
            showBrickInContainer(getActivity(), this)

            getContainerBrick(getActivity() as Context)!!.apply {
                setReloadListener(this@FloxBehaviour)
                setChildrenReloadListener(BehaviourReloadListener(this@FloxBehaviour, this@run))
            }
        }

        getCurrentFlox()?.let { flox ->
            val stickyBottomViewBrick = containerService.getStickyViewBrickFromContainer(
                flox.getBrick(containerBrickId)
            )
            stickyBottomViewBrick?.let { brick ->
                return setStickyBottomViewBrickToView(getActivity(), brick as FloxBrick<StickyBottomViewBrickData>)
            }
        }
    }

    // Pairs with the registration in onResume, so notifications stop reaching this object while
    // paused.
    override fun onPause() {
        getCurrentFlox()?.getNotificationHandler()?.unregister(this)
    }

    // Shows the action bar and rebuilds the options menu when a header brick exists; the return
    // skips the hide, which otherwise runs.
    fun refreshHeader() {
        getActivity()?.run {
            supportActionBar?.apply {
                getHeaderBrick()?.run {
                    show()
                    invalidateOptionsMenu()

                    return
                }
                hide()
            }
        }
    }

    // Builds the brick wrapped in the sticky data and shows it in the sticky placeholder. If any
    // step is missing (flox, data, built view, placeholder id or placeholder view), the
    // placeholder keeps its current content and visibility.
    fun setStickyBottomViewBrickToView(
        activity: Activity?,
        stickyBottomViewBrick: FloxBrick<StickyBottomViewBrickData>
    ) {
        FloxRegistry.getFloxForContext(floxId.orEmpty(), activity as Context)?.let { flox ->
            stickyBottomViewBrick.data?.let { data ->
                flox.buildBrick(getBrickFromStickyData(data))?.let { stickyBottomView ->
                    floxStickyBottomViewPlaceholder?.let { floxStickyBottomViewPlaceholder ->
                        activity.findViewById<ViewGroup>(floxStickyBottomViewPlaceholder)
                            ?.apply {
                                removeAllViews()
                                addView(stickyBottomView)
                                visibility = View.VISIBLE
                            }
                    }
                }
            }
        }
    }

    // Replaces the overlay placeholder's content with the view and makes it visible; it does
    // nothing while floxOverlayPlaceholder is 0 or the activity is gone.
    fun showOverlay(view: View) {
        getActivity()?.let { activity ->
            val container = activity.findViewById<ViewGroup>(floxOverlayPlaceholder)
            container?.run {
                removeAllViews()
                addView(view)
                visibility = View.VISIBLE
            }
        }
    }

    // Bundle keys shared by onSaveInstanceState, restoreFromBundle and the launch extras;
    // FIRST_EVENT is read only from the intent in onPostCreate.
    companion object {
        private const val FLOX_ID = "FLOX_ID"
        private const val FLOX_MODULE = "FLOX_MODULE"
        private const val FLOX_TRACK_MODULE = "FLOX_TRACK_MODULE"
        private const val MODE = "MODE"
        private const val FLOX_CONTAINER_BRICK_KEY = "FLOX_CONTAINER_BRICK_KEY"
        private const val FLOX_TRACKING = "FLOX_TRACKING"
        private const val FLOX_FIRST_ACTIVITY = "FLOX_FIRST_ACTIVITY"
        private const val FLOX_FIRST_EVENT = "FIRST_EVENT"
        private const val FLOX_CRASH_CONTEXT = "FLOX_CRASH_CONTEXT"
        /**
         * Id and type of the placeholder container brick that onCreate registers when no container
         * id was given.
         */
        private const val FLOX_FIRST_BRICK_ID = "flox_first_brick"
        private const val EMPTY_BRICK_TYPE = "flox_empty"
    }

    // Uses the registry lookup by id alone, unlike getContainerBrick, which also takes a context.
    val containerBrick: FloxBrick<*>?
        get() = getFlox()?.getBrick(getContainerBrickId())

    override fun getFlox(): Flox? {
        return FloxRegistry.getFlox(floxId)
    }

    // Prefers the instance registered for the current activity and falls back to the lookup by id
    // alone when there is no activity or no match.
    private fun getCurrentFlox(): Flox? {
        val activity = getActivity()
        if (activity != null) {
            val flox = getFlox(activity)
            if (flox != null) {
                return flox
            }
        }
        return getFlox()
    }

    fun addReloadListener(listener: ReloadListener) {
        onReloadListeners.add(listener)
    }

    // Called after each render and on container reloads; addOverlayObserver keeps these repeated
    // calls from adding duplicate observers.
    fun configureOverlay() {
        val containerBrick: FloxBrick<*>? = this.getContainerBrick(getActivity() as Context)
        if (containerBrick != null) {
            this.addOverlayObserver(containerBrick)
        }
    }

    // The cast throws if the sticky data's brick is not a FloxBrick.
    fun getBrickFromStickyData(data: StickyBottomViewBrickData): FloxBrick<*> =
        data.getBrick() as FloxBrick<*>

    override fun getContainerBrickId(): String? = containerBrickId

    override fun getFloxId(): String? = floxId

    fun getMode(): String? = mode

    // trackModule takes precedence; when it is null, floxModule must be set.
    override fun getModule() = trackModule ?: floxModule!!

    override fun getStorage(): FloxStorage<*>? {
        val flox = FloxRegistry.getFloxForContext(floxId.orEmpty(), getActivity() as Context)
        return flox?.getStorage()
    }

    override fun getTracks(): List<FloxTrack<*>?>? {
        return getTracking()?.getTracks()
    }

    override fun getTracking(): FloxTracking? = tracking

    // Direct event delivery that follows the same handler path as the sticky event replayed in
    // onResume.
    fun onEvent(map: Map<String, Any>?) {
        getCurrentFlox()?.let { flox ->
            flox.getNotificationHandler()?.handleEvent(floxId, containerBrickId, map)
        }
    }

    fun removeOnReloadListener(listener: ReloadListener) {
        onReloadListeners.remove(listener)
    }

    // Must be set before onPostCreate for the module name to be written.
    fun setLocalStorage(localStorageHelper: LocalStorageCatalog?) {
        this.localStorageHelper = localStorageHelper
    }

    private val containerService = BrickFinder()
    private var featureFlagChecker: FeatureFlags = FeatureFlags.instance
    // onDestroy cancels this scope's job once the events are sent.
    private var floxCoroutine = FloxCoroutineScope(Dispatchers.Main)
    private var localStorageHelper: LocalStorageCatalog? = null
    // Id of the overlay container view, which the host sets before the overlay is shown or hidden.
    var floxOverlayPlaceholder: Int = 0

    private var containerBrickId: String? = null
    // Restored from the bundle; decides whether onBackPressed removes the flox from the registry.
    private var floxFirstActivity: Boolean = false
    private var floxId: String? = null
    private var floxModule: String? = null
    private var mode: String? = null
    private var eventTracker: EventTracker? = null
    private var trackModule: String? = null
    private var tracking: FloxTracking? = null
    // Listeners are called in insertion order; the list allows duplicates, so a listener added
    // twice is called twice per reload.
    private val onReloadListeners: MutableList<ReloadListener> = ArrayList()
}
