/*
 * Lets the user pick a location by dragging a map under a fixed pin, with a tooltip, a legend, a
 * header and a footer that slides out of the way. The first showMapAt call starts the map through
 * the fragment manager, and later calls only move the point. When the map reports it has loaded,
 * startInitAnimation hides the spinner, fades out the cover and re-anchors the legend and footer.
 * Touches reach the map only through an overlay that drops them while isLoading is true. Map state
 * callbacks keep currentCoordinates up to date, but selectedCoordinates and onMapMoved report
 * nothing until the user has touched the map.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.facetec.sdk.R as FacetecR
import com.google.android.gms.location.LocationServices
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CoordinatesData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup
import com.quanerex.android.addresses.core.presentation.widgets.behaviours.SlideBehaviour
import com.quanerex.android.addresses.core.presentation.widgets.extensions.fadeIn
import com.quanerex.android.addresses.core.presentation.widgets.extensions.fadeOut
import com.quanerex.android.addresses.core.presentation.widgets.extensions.getFragmentManager
import com.quanerex.android.addresses.core.presentation.widgets.extensions.getOrGenerateId
import com.quanerex.android.addresses.core.presentation.widgets.states.SelectorMapSavedState
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.maps.MapPoint
import com.quanerex.android.maps.views.MapView
import com.quanerex.android.ui.widgets.MeliSpinner
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a map and interacts between the user and the map to get a new location.
 */
class AddressesSelectorMap : ConstraintLayout, SavedStateView<Parcelable>, FormInput, AddressesLifecycleAware {

    val footerSlimBar: View

    /**
     * Becomes true only when showMapAt finds a fragment manager and initializes the map; while it
     * is false, each showMapAt call tries the full initialization again.
     */
    var initialized: Boolean = false
    @JvmField
    var initialMapPosition: Pair<MapPoint, Float?>? = null

    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    /**
     * Height of the footer that stays on screen when it is collapsed; getClosedFooterTranslationY
     * subtracts it from the footer height.
     */
    private val hiddenFooterVisibleSize by lazy { resources.getDimension(R.dimen.addresses_footer_hidden_visible) }
    private val shortAnimDuration by lazy { resources.getInteger(android.R.integer.config_shortAnimTime).toLong() }
    private val longAnimDuration by lazy { resources.getInteger(android.R.integer.config_longAnimTime).toLong() }
    @JvmField
    val mapView: MapView
    private val mapCover: View
    private val coordinatesText: TextView
    @JvmField
    val tooltip: AddressesTooltipView
    @JvmField
    var tooltipDuplicate: AddressesTooltipView? = null
    @JvmField
    val pin: SimpleDraweeView
    @JvmField
    val legendContainer: View
    private val legendText: TextView
    val headerView: LinearLayout
    val footerView: LinearLayout
    private val footerHiddenFading: View
    val footerBehaviour: SlideBehaviour
    /**
     * Holds the point the map shows; showMapAt sets it before calling init or
     * notifyDataSetChanged.
     */
    private val pointAdapter = EmptyMapAdapter()
    private val loadingSpinner: MeliSpinner
    /**
     * Set to true on the first touch down and restored from saved state; setting it to true fades
     * out a visible tooltip.
     */
    private var hasUserMoved: Boolean = false
        set(value) {
            if (value && tooltip.isVisible) {
                tooltip.fadeOut(longAnimDuration)
            }
            field = value
        }

    /**
     * Coordinates of the map. To get the current coordinates it is recommended to use [selectedCoordinates] instead.
     */
    var currentCoordinates: CoordinatesData? = null
        private set(value) {
            field = value
            // Mirrors the value into a text view as "latitude, longitude", or clears that text
            // when the value is null.
            coordinatesText.text = value?.let { "${it.latitude}, ${it.longitude}" }
        }

    var tooltipData: TooltipData? = TooltipData()
        set(value) {
            field = value
            // Rebinds both tooltips; null data hides any tooltip that is visible.
            bindTooltip(tooltip, value)
            bindTooltip(tooltipDuplicate, value)
        }

    /**
     * Enables or disables footer's scrolling gesture.
     */
    var footerScrollingEnabled: Boolean
        get() = footerBehaviour.isEnabled
        set(value) {
            footerBehaviour.isEnabled = value
        }

    var legend: String?
        get() = legendText.text?.toString()
        set(value) {
            legendText.text = value
            legendContainer.isVisible = !value.isNullOrEmpty()
        }

    var legendTextAppearance: AddressesTextView.TextAppearance? = null
        set(value) {
            // A null value is ignored, so the last appearance that was applied stays in place.
            value ?: return
            field = value

            androidx.core.widget.TextViewCompat.setTextAppearance(legendText, value.style)
        }

    var hapticOnRequiredErrorEnabled = true

    override var errorMessages: Map<String, String>? = null

    override var error: String? = null
        set(value) {
            field = value
            // A null value only clears the stored message; it does not undo a shake or dismiss a
            // snackbar.
            val message = value ?: return
            // This exact key makes the tooltip shake horizontally, with offsets shrinking from 25
            // to 6 pixels and ending at 0, plus an optional haptic pulse; any other message is
            // shown as an error snackbar on this view.
            if (message == "MOVEMENT_REQUIRED_ERROR") {
                // Shakes the tooltip horizontally
                ObjectAnimator.ofFloat(tooltip, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                    .setDuration(tooltip.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                    .start()
                if (hapticOnRequiredErrorEnabled) {
                    // FLAG_IGNORE_GLOBAL_SETTING makes the pulse fire even when the system's
                    // haptic setting is off.
                    tooltip.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            } else {
                SnackbarView(
                    context,
                    this,
                    AndesSnackbarType.ERROR,
                    message,
                    AndesSnackbarDuration.NORMAL
                ).show()
            }
        }

    /**
     * Notifies when the user moved the map to specific location.
     */
    var onMapMoved: ((CoordinatesData?) -> Unit)? = null

    /**
     * Notifies when the user start or finish moving around the map.
     */
    var onStartMovement: (() -> Unit)? = null
    var onFinishMovement: (() -> Unit)? = null

    /**
     * Notifies when the location permission is requested.
     */
    var onLocationPermissionRequested: (() -> Unit)? = null

    /**
     * Notifies when the location permission is granted.
     */
    var onLocationPermissionGranted: (() -> Unit)? = null

    /**
     * Notifies when the map has moved to the current location.
     */
    var onMovedToMyLocation: (() -> Unit)? = null

    /**
     * Notifies when the map is actually loaded.
     */
    var onLoaded: (() -> Unit)? = null

    override var constraints: ConstraintsGroup? = null

    /**
     * Starts as true. While it is true, the touch overlay consumes events without forwarding them,
     * and bindTooltip will not fade tooltips in.
     */
    override var isLoading = true

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        id = getOrGenerateId
        // The layout must be inflated before the findViewById calls below; the non-null vals are
        // all assigned in this constructor.
        inflate(context, R.layout.addresses_view_map, this)

        mapView = findViewById(R.id.map_view)
        mapCover = findViewById(R.id.map_cover)
        coordinatesText = findViewById(R.id.coordinates_invisible_text)
        tooltip = findViewById(R.id.tooltip)
        tooltipDuplicate = findViewById(R.id.tooltip_duplicate)
        pin = findViewById(FacetecR.id.pin)
        legendContainer = findViewById(R.id.map_legend)
        legendText = findViewById(R.id.map_legend_text)
        headerView = findViewById(R.id.header)
        footerView = findViewById(R.id.footer)
        footerSlimBar = findViewById(R.id.footer_slim_bar)
        footerHiddenFading = findViewById(R.id.footer_hidden_fading)
        // The first lambda clamps a dragged position between 0 (open) and the closed position:
        // with a 300 px footer and a 48 px visible size, 400 becomes 252 and -20 becomes 0. The
        // second lambda maps the "translated" state to one of those two ends.
        footerBehaviour = SlideBehaviour(
            { y: Float -> min(max(0f, y), getClosedFooterTranslationY()) },
            { isTranslated: Boolean ->
                if (isTranslated) {
                    getClosedFooterTranslationY()
                } else {
                    0f
                }
            }
        ).apply {
            // Fades the hidden-state overlay in when a slide finishes, and out again when the
            // footer is moved away from fully translated.
            onFinished = {
                footerHiddenFading.fadeIn(shortAnimDuration)
            }
            onTranslated = { isCompletelyTranslated: Boolean ->
                if (!isCompletelyTranslated) {
                    footerHiddenFading.fadeOut(shortAnimDuration)
                }
            }
        }
        // Returning false while the behaviour is disabled leaves the touch unhandled, so it goes
        // on to other views.
        footerBehaviour.viewRef = WeakReference(footerView)
        (footerBehaviour.viewRef.get() as View?)?.setOnTouchListener { v, e ->
            if (!footerBehaviour.isEnabled) {
                return@setOnTouchListener false
            }

            footerBehaviour.onTouchEvent(v, e)
        }

        loadingSpinner = findViewById(R.id.map_loading_view)

        // Forwards the touches to the map once it is loaded
        findViewById<View>(R.id.map_touch_view).setOnTouchListener { _, event ->
            if (isLoading) {
                // Consuming the event here keeps the map still until loading ends.
                return@setOnTouchListener true
            }
            when {
                event.actionMasked == MotionEvent.ACTION_DOWN -> {
                    // Any touch down counts as a user move: it fades out the tooltip, clears any
                    // error and notifies onStartMovement.
                    hasUserMoved = true
                    error = null
                    onStartMovement?.invoke()
                }
                event.actionMasked == MotionEvent.ACTION_UP -> {
                    onFinishMovement?.invoke()
                    // Calls performClick on release so click listeners and accessibility services
                    // see the gesture.
                    performClick()
                }
            }
            // Every event, including moves, is forwarded to the map; returning true keeps the
            // overlay receiving the rest of the gesture.
            mapView.dispatchTouchEvent(event)
            true
        }

        mapView.setMapStateCallback { notifyMapPointChanged(it) }
    }

    /**
     * Collapses the footer.
     */
    fun collapseFooter() {
        // Slides the footer down until only hiddenFooterVisibleSize of it shows.
        footerBehaviour.translateView(getClosedFooterTranslationY())
    }

    private fun bindTooltip(view: AddressesTooltipView?, data: TooltipData?) {
        view ?: return
        // Null data leaves both title and text as empty strings.
        view.title = data?.title.orEmpty()
        view.text = data?.text.orEmpty()
        // A tooltip fades in only if it is hidden, loading has ended and there is data; it is
        // hidden at once if it is visible while loading or without data.
        if (!view.isVisible && !isLoading && data != null) {
            view.fadeIn(longAnimDuration)
        } else if (view.isVisible && (isLoading || data == null)) {
            view.isVisible = false
        }
    }

    /**
     * Places the map on the provided [MapPoint] and [zoom]
     */
    fun showMapAt(mapPoint: MapPoint, zoom: Float?) {
        initialMapPosition = mapPoint to zoom
        if (!initialized) {
            // Without a fragment manager, nothing is set up and initialized stays false. On first
            // initialization the zoom is always 12, whatever zoom was passed; the loaded callback
            // starts the intro animation.
            initialized = context.getFragmentManager()?.let {
                pointAdapter.mapPoint = mapPoint
                mapView
                    .setZoom(12f)
                    .setMapPointAdapter(pointAdapter)
                    .setMapStyle(R.raw.addresses_map_style)
                    .setMapLoadedCallback { startInitAnimation() }
                    .init(it)
                true
            } ?: false
        } else {
            // After initialization the point is updated in place, and the zoom changes only when
            // one is given.
            pointAdapter.mapPoint = mapPoint
            mapView.notifyDataSetChanged()
            if (zoom != null) {
                mapView.setZoom(zoom)
            }
        }
    }

    /**
     * Updates the header background color.
     */
    fun setHeaderBackgroundColor(@ColorInt backgroundColor: Int) {
        headerView.setBackgroundColor(backgroundColor)
    }

    private fun startInitAnimation() {
        val mediumDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        loadingSpinner.isVisible = false
        // The tooltip fades in before the cover only when there is data and the user has not moved
        // yet; in both branches the layout transition starts after the cover has faded.
        if (tooltipData != null && !hasUserMoved) {
            tooltip.fadeIn(shortAnimDuration) {
                mapCover.fadeOut(mediumDuration, onComplete = {
                    beginTransition(mediumDuration)
                })
            }
        } else {
            mapCover.fadeOut(mediumDuration, onComplete = {
                beginTransition(mediumDuration)
            })
        }
        // Called right away, before the fades and the transition have finished.
        onLoaded?.invoke()
    }

    private fun beginTransition(duration: Long) {
        val autoTransition = AutoTransition().apply {
            setDuration(duration)
            addListener(SelectorTransitionListener(this@AddressesSelectorMap))
        }
        // Must be called before the constraints change, so the change below is animated instead of
        // applied at once.
        TransitionManager.beginDelayedTransition(this@AddressesSelectorMap, autoTransition)
        // Anchors the legend above the footer and the footer to the parent's bottom (3 = top, 4 = bottom, 0 = parent)
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        // Cloning copies the current constraints, so only the legend and footer anchors change.
        constraintSet.clone(this)
        constraintSet.clear(R.id.map_legend_text, 3)
        constraintSet.connect(R.id.map_legend_text, 4, R.id.footer, 3)
        constraintSet.clear(R.id.footer, 3)
        constraintSet.connect(R.id.footer, 4, 0, 4)
        constraintSet.applyTo(this)
    }

    /**
     * For example, a 300 px footer with a 48 px visible size gives 252 px.
     */
    private fun getClosedFooterTranslationY() = footerView.height - hiddenFooterVisibleSize

    override fun onStart() {
        // Restores the callback that also notifies onMapMoved.
        mapView.setMapStateCallback { notifyMapPointChanged(it) }
    }

    override fun onStop() {
        // While stopped, map changes only update currentCoordinates and do not notify onMapMoved.
        mapView.setMapStateCallback { updateCoordinates(it) }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    /**
     * Returns the state to be saved for this view.
     */
    override fun getState(): SelectorMapSavedState {
        // Saves the map state together with the movement and initialization flags, so restoreState
        // can rebuild both.
        val mapState = mapView.onSaveInstanceState()
        return SelectorMapSavedState(mapState, hasUserMoved, initialized)
    }

    override val value: CoordinatesData?
        get() = selectedCoordinates

    override fun restoreInstanceState(inState: Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.restoreViewState(this, inState)

    override fun saveInstanceState(outState: Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.saveViewState(this, outState)

    override fun restoreState(parcelable: Parcelable) {
        // The cast throws ClassCastException if given any other Parcelable type.
        val restoredState = parcelable as SelectorMapSavedState
        hasUserMoved = restoredState.hasUserMoved
        // The map is shown again only if it had been initialized and a selected point was saved,
        // using the saved zoom; the map's own state is then restored either way.
        if (restoredState.isInitialized) {
            restoredState.mapState?.let { mapState ->
                mapState.selectedPoint?.let {
                    val location = MapPoint(it.latitude, it.longitude)
                    showMapAt(location, mapState.zoom)
                }
            }
        }
        mapView.onRestoreInstanceState(restoredState.mapState)
    }

    /**
     * The coordinates the user has moved the map to, or null if the user did not move the map.
     */
    val selectedCoordinates: CoordinatesData?
        get() = if (hasUserMoved) {
            currentCoordinates
        } else {
            null
        }

    override fun clearError() {
        error = null
    }

    override fun performValidations(flox: com.quanerex.android.flox.engine.Flox, showError: Boolean): Boolean =
        FormValidator.validateTriggered(this, flox, showError)

    private fun notifyMapPointChanged(point: MapPoint) {
        // Coordinates are always recorded, but listeners hear of them only after a user move.
        currentCoordinates = point.asLatLng()
        if (hasUserMoved) {
            onMapMoved?.invoke(currentCoordinates)
        }
    }

    private fun updateCoordinates(point: MapPoint) {
        currentCoordinates = point.asLatLng()
    }

    private fun MapPoint.asLatLng() = CoordinatesData(latitude, longitude)

    companion object {
        const val ZERO = 0
    }
}
