/*
 * Shows one brick of a Flox flow inside a fragment, picking its layout, header and status bar from
 * that brick's data. onBehavioursCreated installs the AddressesFloxBehaviour that owns the Flox
 * instance, so it must run before onCreateView, onViewCreated and onResume, which all reach Flox
 * through the flox property. onCreateView looks up the main, header and status bar bricks and
 * inflates an expanded or collapsed layout. onViewCreated then styles the toolbar and status bar
 * from those bricks, and onResume points the analytics and melidata behaviours at the body data.
 * Overlay views and tagged overlay items go into two containers found in the inflated layout, and
 * permission results are passed on to the flow's event bus and a dispatcher topic.
 */
package com.quanerex.android.addresses.core.presentation.view.core

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.core.utils.FeatureFlagUtils
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BodyData
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesAnalyticsBehaviour
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesAnalyticsConfiguration
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesMelidataBehaviour
import com.quanerex.android.addresses.core.framework.flox.tracking.AddressesMelidataConfigurator
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackMelidataConfiguration
import com.quanerex.android.addresses.core.framework.flox.tracking.DontTrackScreenTracker
import com.quanerex.android.addresses.core.presentation.widgets.behaviours.AddressesFloxBehaviour
import com.quanerex.android.addresses.core.presentation.widgets.extensions.NavigationIconColorListener
import com.quanerex.android.addresses.core.presentation.widgets.extensions.fadeOut
import com.quanerex.android.addresses.core.presentation.widgets.extensions.hideKeyboard
import com.quanerex.android.analytics.AnalyticsBehaviour
import com.quanerex.android.commons.core.AbstractFragment
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.BehaviourCollectionWrapper
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.BehaviourManager
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenConfig
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext
import com.quanerex.android.flox.engine.BrickFinder
import com.quanerex.android.flox.engine.behaviours.StatusBarDelegate
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData
import com.quanerex.android.flox.engine.flox_models.HeaderMode
import com.quanerex.android.flox.engine.flox_models.StatusBarBrickData
import com.quanerex.android.melidata.behaviour.MelidataBehaviour
import java.io.Serializable

/**
 * Fragment that renders the Flox brick whose id is passed in its arguments.
 */
class FloxFragment : AbstractFragment() {

    private val brickHelper = BrickFinder()
    /**
     * Set to the brick found for brickId in onCreateView. It stays null until then, or when the
     * lookup finds nothing, and every reader uses safe calls.
     */
    private var mainBrick: FloxBrick<*>? = null
    private var brickId: String? = null
    /**
     * Holds mainBrick's data when it is a BodyData, else null. It drives back-press events, the
     * tracking setup in onResume and the wrap-height layout option.
     */
    private var bodyData: BodyData? = null
    /**
     * Set together with statusBarBrick in onCreateView. When both stay null, onViewCreated
     * disables the options menu and skips all toolbar and status bar styling.
     */
    private var headerBrick: FloxBrick<*>? = null
    private var statusBarBrick: FloxBrick<*>? = null
    /**
     * Assigned only when onCreateView inflates a layout, so calling showOverlay before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var overlay: FrameLayout
    private lateinit var overlayItemsContainer: FrameLayout
    /**
     * Generated once per instance. onCreateView gives this id to the layout's Flox container, and
     * the same value is passed to AddressesFloxBehaviour, so both refer to one view.
     */
    private val containerId = View.generateViewId()
    /**
     * Set only in onBehavioursCreated. The flox getter and the lifecycle methods read it, so
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var addressesFloxBehaviour: AddressesFloxBehaviour

    override fun onBehavioursCreated(behaviours: BehaviourCollection?) {
        // The cast is unchecked: a collection that is not a BehaviourManager throws
        // ClassCastException here.
        val manager = behaviours as BehaviourManager
        // There are already some behaviours added by default; they are set not to track.
        (manager.findBehaviour(AnalyticsBehaviour::class.java) as AnalyticsBehaviour?)?.apply {
            screenTracker = DontTrackScreenTracker.INSTANCE
        }
        (manager.findBehaviour(MelidataBehaviour::class.java) as MelidataBehaviour?)?.apply {
            configuration = DontTrackMelidataConfiguration.INSTANCE
        }

        // The addresses-specific behaviours also start with tracking off. onResume replaces their
        // tracker and configuration once bodyData is known.
        manager.addBehaviour(
            AddressesAnalyticsBehaviour().apply {
                screenTracker = DontTrackScreenTracker.INSTANCE
            },
        )
        manager.addBehaviour(
            AddressesMelidataBehaviour().apply {
                melidataConfiguration = DontTrackMelidataConfiguration.INSTANCE
            },
        )
        // This behaviour wraps Flox. This behaviour uses another behaviour,
        // so it declares a public 'attach' method.
        val floxBehaviour = AddressesFloxBehaviour(lifecycle, containerId)
        manager.addBehaviour(floxBehaviour)
        // Attached only after it has been added to the manager, and given this fragment.
        floxBehaviour.addressesAttach(this)
        addressesFloxBehaviour = floxBehaviour
    }

    /**
     * Null when the fragment is detached or the host is not a BehaviourActivity. Every use is
     * null-safe, so status bar and header setup are then skipped without error.
     */
    private val hostActivity: BehaviourActivity? get() = activity as? BehaviourActivity

    /**
     * Returns the saved state, or builds the Flox arguments from the fragment arguments when there is none.
     */
    private fun buildFloxArguments(bundle: Bundle?): Bundle {
        // A saved-state bundle wins and is returned as is. Otherwise the fragment's extras are
        // copied under Flox keys, e.g. BRICK_ID_EXTRA "b1" becomes FLOX_CONTAINER_BRICK_KEY "b1".
        // A missing FIRST_FRAGMENT_EXTRA reads as false, and with no arguments bundle at all all
        // three values are null.
        return bundle ?: bundleOf(
            "FLOX_ID" to arguments?.getString("FLOX_ID_EXTRA"),
            "FLOX_CONTAINER_BRICK_KEY" to arguments?.getString("BRICK_ID_EXTRA"),
            "FLOX_FIRST_ACTIVITY" to arguments?.getBoolean("FIRST_FRAGMENT_EXTRA"),
        )
    }

    @Suppress("ComplexCondition")
    private fun propagatePermissionResult(
        view: View?,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (view is ViewGroup) {
            for (child in view.children) {
                propagatePermissionResult(
                    child,
                    requestCode,
                    permissions,
                    grantResults,
                )
            }
        }
    }

    /**
     * Removes the overlay items with the given tag.
     * @param tag The tag of the views to remove.
     * @param fading Whether to fade the views out before removing them or not.
     */
    fun removeOverlayItemByTag(tag: String, fading: Boolean) {
        // Removes every overlay item carrying the tag, one at a time: each call removes the first
        // match and recurses, stopping when findViewWithTag returns null. With fading, the next
        // removal starts only from the previous fade's completion callback, so the items fade out
        // in sequence rather than together.
        val childView =
            overlayItemsContainer.findViewWithTag<View>(tag) ?: return
        if (fading) {
            childView.fadeOut(onComplete = {
                overlayItemsContainer.removeView(childView)
                removeOverlayItemByTag(tag, fading)
            })
        } else {
            overlayItemsContainer.removeView(childView)
            removeOverlayItemByTag(tag, fading)
        }
    }

    /**
     * Every behaviour in the collection gets the back press first, then the body's onBackPressed
     * events run on Flox. A missing bodyData gives an empty list, and a missing Flox skips the
     * call.
     */
    fun onBackPressed() {
        (behaviourCollection as BehaviourCollectionWrapper?)?.forEach { it.onBackPressed() }
        flox?.performEvents(bodyData?.onBackPressed ?: emptyList())
    }

    @Suppress("ComplexMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before the brick lookups below, which read Flox through this same behaviour.
        addressesFloxBehaviour.onCreateView(buildFloxArguments(savedInstanceState))

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Read from the fragment arguments even on restore, since saved state only feeds the Flox
        // arguments.
        brickId = arguments?.getString("BRICK_ID_EXTRA")

        // The feature flag picks between two lookup paths. This one checks for a null Flox and can
        // show an error screen instead of a layout, while the else branch runs the lookups with
        // whatever flox returns.
        if (FeatureFlagUtils.isEnabledNewImplementationInstanceState(requireActivity())) {
            flox?.apply {
                // The current activity is set as Flox's context before any bricks are read.
                setCurrentContext(requireActivity())
            }

            val currentFlox = flox
            if (currentFlox != null) {
                // 2. Get the main brick, and extract its [BodyData].
                mainBrick = brickHelper.findBrick(currentFlox, brickId)
                // Safe cast: a main brick whose data is not BodyData leaves bodyData null, which
                // turns off tracking and body back-press events.
                bodyData = mainBrick?.data as? BodyData
                statusBarBrick = brickHelper.findStatusBarBrick(flox, brickId)
                headerBrick = brickHelper.findHeaderBrick(flox, brickId)
                // The header data cast is unchecked. A missing header or standardHeader gives a
                // null mode, which selects the collapsed layout.
                val headerMode = (headerBrick?.data as HeaderBrickData?)?.standardHeader?.mode

                val root = inflater.inflate(
                    if (headerMode == HeaderMode.EXPANDED) {
                        R.layout.addresses_flox_fragment_expanded
                    } else {
                        R.layout.addresses_flox_fragment_collapsed
                    },
                    container,
                    false,
                )
                overlay = root.findViewById(R.id.addresses_flox_fragment_overlay)
                overlayItemsContainer =
                    root.findViewById(R.id.addresses_flox_fragment_overlay_items_container)
                // Retags the container with the generated id so that the behaviour built with
                // containerId refers to this view.
                root.findViewById<View>(R.id.addresses_flox_fragment_container).id = containerId
                return root
            } else {
                // Without Flox there are no bricks to render. Depending on two flags, an error
                // screen is placed in the container and/or the activity finishes. Returning null
                // means no view is created, so onViewCreated is not called.
                if (FeatureFlagUtils.isOnRestoreFeedbackScreenEnabled(requireActivity())) {
                    com.facebook.appevents.integrity.a.Q(
                        container as ViewGroup,
                        ErrorScreenConfig(
                            "Algo salió mal",
                            "",
                            View.OnClickListener { requireActivity().finish() },
                        ),
                        ErrorCodeContext("XPRODFE-", "99", null, null, null, null, 0),
                    )
                }
                if (FeatureFlagUtils.isOnRestoreFinishActivityEnabled(requireActivity())) {
                    requireActivity().finish()
                }
                return null
            }
        } else {
            // Same lookups and layout choice as the flagged path, but here flox may be null and is
            // passed straight to the finder.
            mainBrick = brickHelper.findBrick(flox, brickId)
            bodyData = mainBrick?.data as? BodyData
            statusBarBrick = brickHelper.findStatusBarBrick(flox, brickId)
            headerBrick = brickHelper.findHeaderBrick(flox, brickId)
            val headerMode = (headerBrick?.data as HeaderBrickData?)?.standardHeader?.mode

            return inflater.inflate(
                if (headerMode == HeaderMode.EXPANDED) {
                    R.layout.addresses_flox_fragment_expanded
                } else {
                    R.layout.addresses_flox_fragment_collapsed
                },
                container,
                false,
            ).apply {
                // View has its own overlay property, so inside this apply block the fragment field
                // must be qualified with this@FloxFragment.
                this@FloxFragment.overlay = findViewById(R.id.addresses_flox_fragment_overlay)
                overlayItemsContainer = findViewById(R.id.addresses_flox_fragment_overlay_items_container)
                findViewById<View>(R.id.addresses_flox_fragment_container).id = containerId
            }
        }
    }

    /**
     * Takes the fragment the parent manager yields for -1. If that is null or has this fragment's
     * tag, the one for -2 is used instead. It is resumed only when it is a FloxFragment, and
     * calling onResume directly reruns its tracking setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Resumes the previous FloxFragment of the stack, if any.
        (
            androidx.work.impl.model.f.s(
                parentFragmentManager,
                -1,
            )?.takeIf { it.tag != tag } ?: androidx.work.impl.model.f.s(
                parentFragmentManager,
                -2,
            )
            )?.let { (it as? FloxFragment)?.onResume() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // After the superclass runs, the result is posted as an OnPermissionResultEvent on the
        // flow's event bus when Flox exists. It is also dispatched as a bundle on
        // REQUEST_PERMISSION_RESULT_TOPIC whether or not Flox exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flox?.let { com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.eventBusOf(it) }?.post(
            OnPermissionResultEvent(
                requestCode,
                permissions,
                grantResults,
            ),
        )

        DispatcherRegistry.INSTANCE.dispatch(
            "REQUEST_PERMISSION_RESULT_TOPIC",
            bundleOf(
                "PERMISSION_REQUEST_CODE_EXTRA" to requestCode,
                "PERMISSION_GRANT_RESULTS_EXTRA" to grantResults,
                "PERMISSIONS_EXTRA" to permissions,
            ),
        )

        view?.let {
            propagatePermissionResult(it, requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        // The local copy allows the smart cast. Without Flox only the superclass runs, and the
        // trackers keep whatever settings they last had.
        val flox = flox
        if (flox == null) {
            super.onResume() // Flox is not available yet.
            return
        }
        addressesFloxBehaviour.onResume()

        ((behaviourCollection as BehaviourCollectionWrapper?)?.findBehaviour(
            AddressesAnalyticsBehaviour::class.java,
        ) as AddressesAnalyticsBehaviour?)?.apply {
            // Screen tracking turns on only when bodyData has an analyticsScreenName, and missing
            // dimensions become an empty map. The last argument is true only when the flow's
            // current brick equals brickId, e.g. brickId "address_form" with current brick "map"
            // gives false.
            screenTracker =
                if (bodyData == null || bodyData?.analyticsScreenName == null) {
                    DontTrackScreenTracker.INSTANCE
                } else {
                    AddressesAnalyticsConfiguration(
                        flox,
                        bodyData!!.analyticsScreenName!!,
                        bodyData?.analyticsDimensions
                            ?: emptyMap(),
                        this@FloxFragment.flox?.currentBrick == brickId,
                    )
                }
        }

        ((behaviourCollection as BehaviourCollectionWrapper?)?.findBehaviour(
            AddressesMelidataBehaviour::class.java,
        ) as AddressesMelidataBehaviour?)?.apply {
            // The first apply wires the plain MelidataBehaviour into the addresses one, or null if
            // absent. The chained apply then sets its configuration by the same rule as analytics,
            // keyed on melidataPath.
            melidataBehaviour =
                (this@FloxFragment.behaviourCollection as BehaviourCollectionWrapper?)
                    ?.findBehaviour(MelidataBehaviour::class.java) as MelidataBehaviour?
        }?.apply {
            melidataConfiguration =
                if (bodyData == null || bodyData?.melidataPath == null) {
                    DontTrackMelidataConfiguration.INSTANCE
                } else {
                    AddressesMelidataConfigurator(
                        flox,
                        bodyData!!.melidataPath!!,
                        bodyData?.melidataEventData
                            ?: emptyMap(),
                        this@FloxFragment.flox?.currentBrick == brickId,
                    )
                }
        }

        // The host activity is passed to this call only when the header brick carries a standard
        // header, the same condition under which onViewCreated makes it after installing the
        // toolbar.
        if ((headerBrick?.data as HeaderBrickData?)?.standardHeader != null) {
            hostActivity?.let { com.facebook.appevents.suggestedevents.a.v(it) }
        }
        // On both paths super.onResume runs last, after the behaviours have been reconfigured.
        super.onResume()
    }

    @Suppress("ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gets the same arguments as onCreateView: the saved state when restoring, otherwise the
        // mapped extras.
        addressesFloxBehaviour.onViewCreated(buildFloxArguments(savedInstanceState))

        // Overlays from both the brick Flox returns for brickId and from mainBrick are shown. Each
        // observer is bound to the view lifecycle.
        observeOverlay(flox?.getBrick(brickId))
        observeOverlay(mainBrick)

        if (statusBarBrick == null && headerBrick == null) {
            setHasOptionsMenu(false)
        } else {
            setHasOptionsMenu(true)

            // 1. Set the status bar style, if any.
            hostActivity?.let { activity ->
                val statusBarDelegate = StatusBarDelegate(activity)
                // Status bar brick data takes priority. Otherwise the header's statusBarColor is
                // used with no text style, and with neither nothing is set.
                val statusBarData = statusBarBrick?.data as StatusBarBrickData?
                if (statusBarData != null) {
                    statusBarDelegate.setStatusBar(statusBarData.backgroundColor, statusBarData.textStyle)
                } else {
                    (headerBrick?.data as HeaderBrickData?)?.standardHeader?.let {
                        statusBarDelegate.setStatusBar(it.statusBarColor, null)
                    }
                }
            }

            // Local helper called once below, after the toolbar is installed as the support action
            // bar, because the collapsed branch sets the title through supportActionBar.
            fun initTopBars(
                toolbar: Toolbar,
                title: String,
                textColor: Int,
                backgroundColor: Int,
            ) {
                val typedHeaderMode =
                    (headerBrick?.data as HeaderBrickData?)?.standardHeader?.mode
                // Expanded headers put their title and colors on the CollapsingToolbarLayout. The
                // navigation icon starts in the primary text color, and the offset listener is
                // given both that color and textColor. If the view has no app_bar, the helper
                // returns early.
                if (typedHeaderMode == HeaderMode.EXPANDED) {
                    // In expanded mode the collapsing toolbar layout shows the title and the colors.
                    val appBar = this@FloxFragment.view?.findViewById<AppBarLayout>(R.id.app_bar) ?: return

                    val foregroundColor = ContextCompat.getColor(
                        appBar.context,
                        com.tortadex.driver.R.color.andes_text_color_primary,
                    )

                    val drawable = toolbar.navigationIcon
                    drawable?.colorFilter = PorterDuffColorFilter(
                        foregroundColor,
                        PorterDuff.Mode.SRC_ATOP,
                    )

                    appBar.findViewById<CollapsingToolbarLayout>(com.tortadex.driver.R.id.toolbar_layout)
                        .also { it.title = title }
                        .apply {
                            setContentScrimColor(backgroundColor)
                            setCollapsedTitleTextColor(textColor)
                        }

                    appBar.addOnOffsetChangedListener(
                        NavigationIconColorListener(
                            textColor,
                            foregroundColor,
                            toolbar,
                        ),
                    )
                } else {
                    // Collapsed headers color the toolbar itself and tint the navigation icon with
                    // the same color as the title text.
                    toolbar.setBackgroundColor(backgroundColor)
                    toolbar.setTitleTextColor(textColor)

                    val drawable = toolbar.navigationIcon
                    drawable?.colorFilter = PorterDuffColorFilter(
                        textColor,
                        PorterDuff.Mode.SRC_ATOP,
                    )

                    hostActivity?.supportActionBar?.title = title
                }
            }
            // 2. Set the header, if any.
            this.view?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                (headerBrick?.data as HeaderBrickData?)?.standardHeader?.let { standardHeader ->
                    val textColor = standardHeader.tintColor?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
                        ?: ContextCompat.getColor(requireContext(), R.color.ui_components_action_bar_text_color)
                    // A null or empty color string falls back to a theme resource. A non-empty
                    // value that Color.parseColor cannot read, e.g. "blue1", throws
                    // IllegalArgumentException. A null title becomes an empty string.
                    val backgroundColor =
                        standardHeader.headerColor?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
                            ?: ContextCompat.getColor(requireContext(), R.color.ui_components_android_color_primary)
                    val title = standardHeader.title ?: ""

                    // The resolved title is handed to the flow's view registry before the toolbar
                    // is set up.
                    flox?.let { com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.viewOf(it) }?.navigateTo(title)

                    // 3. Add the Toolbar to the hosting Activity.
                    hostActivity?.setSupportActionBar(toolbar)
                    hostActivity?.let { com.facebook.appevents.suggestedevents.a.v(it) }

                    initTopBars(
                        toolbar = toolbar,
                        title = title,
                        textColor = textColor,
                        backgroundColor = backgroundColor,
                    )
                }
            }
        }

        // wrapHeightContent shrinks both the outer container and the Flox container to fit their
        // content. Either view is skipped if it is missing.
        if (bodyData?.wrapHeightContent == true) {
            view.findViewById<View>(R.id.addresses_flox_super_container)?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            view.findViewById<View>(containerId)?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        // Brick behaviours are sent only on a fresh creation, not on restore. The call is posted
        // so it runs after onViewCreated has returned.
        if (savedInstanceState == null) view.post { flox?.getBricksView()?.sendBehaviors() }
    }

    fun showOverlay(view: View) {
        // The keyboard is hidden first. The overlay then holds at most one view, since any
        // previous content is removed before the new view is added.
        requireContext().hideKeyboard(view = null)
        // Removes the current overlay views before adding the new one.
        overlay.removeAllViews()
        overlay.addView(view)
    }

    /**
     * Items stack in their container and stay there until removeOverlayItemByTag removes them by
     * tag.
     */
    fun addOverlayItem(view: View) {
        overlayItemsContainer.addView(view)
    }

    /**
     * Reads through to the behaviour on each access, so it is null whenever the behaviour has no
     * Flox, and it throws if onBehavioursCreated has not run.
     */
    val flox: Flox?
        get() = addressesFloxBehaviour.flox

    /**
     * A null brick or LiveData means no observer is added. Null emissions are ignored, and a
     * non-null value that is not a View throws ClassCastException.
     */
    private fun observeOverlay(brick: FloxBrick<*>?) {
        brick?.overlayLiveData?.observe(viewLifecycleOwner) { newOverlay ->
            (newOverlay as View?)?.let { showOverlay(it) }
        }
    }

    /**
     * Posted on the flow's event bus. Since permissions is private, subscribers can read only the
     * request code and grant results.
     */
    @Model
    internal class OnPermissionResultEvent(
        val requestCode: Int,
        private val permissions: Array<String>,
        val grantResults: IntArray,
    ) : Serializable

    companion object {
        /** A fragment that renders [brickId] of the flow [floxId]; [first] marks the flow's first screen. */
        @JvmStatic
        fun newInstance(floxId: String, brickId: String, first: Boolean): FloxFragment =
            FloxFragment().apply {
                // These keys must match those read by buildFloxArguments and onCreateView.
                arguments = bundleOf(
                    "FLOX_ID_EXTRA" to floxId,
                    "BRICK_ID_EXTRA" to brickId,
                    "FIRST_FRAGMENT_EXTRA" to first,
                )
            }
    }
}
