/*
 * Renders a map component from MapWithPointsComponentData. onBind sizes the view, shows or hides a
 * floating button and two corner badges, builds a MapPointList of markers, and starts the MapView
 * through a fragment manager. Taps on the button and badges, and map camera moves, go out as
 * component events through the weakly held EventTriggerListener. Between resume and stop the
 * layout is subscribed to the maps topic, so pin clicks become ON_CLICK_POINT events. Incoming
 * component events select a marker by position or id, or move the camera to the device's last
 * location, and the end of that animation is reported back. onBind must run before any handler,
 * because the handlers read the lateinit data, componentId and adapter.
 */
package com.tortadex.android.components.ui.component

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.lazyFindViewById
import com.tortadex.android.charlie_toolkit.extension.loadDrawable
import com.tortadex.android.charlie_toolkit.extension.setTextColorHex
import com.tortadex.android.charlie_toolkit.extension.setTextOrHide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2 as ComponentEventTrigger
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.maps.MapPoint
import com.tortadex.android.maps.views.MapView
import com.tortadex.delta_components.model.component.CenterCurrentPositionEvent
import com.tortadex.delta_components.model.component.MapSize
import com.tortadex.delta_components.model.component.MapWithPointsComponentData
import com.tortadex.delta_components.model.component.SelectMarkerToIdEvent
import com.tortadex.delta_components.model.component.SelectMarkerToPositionEvent
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.quanerex.android.flox.engine.flox_models.error.MarkerBitmapFactory
import java.lang.ref.WeakReference

/**
 * Pairs the data class MapWithPointsComponentData with the ui type string through the component
 * configuration annotation.
 */
@ComponentConfiguration(
    dataType = MapWithPointsComponentData::class,
    uiType = "map_with_points_component",
)
/**
 * fragmentRef is held weakly; when it is null or cleared, getFragmentManager falls back to the
 * context. The class is its own CancelableCallback, so camera animations it starts report back to
 * onFinish and onCancel.
 */
class MapWithPointsLayout(
    context: Context,
    private val fragmentRef: WeakReference<FragmentManager>?,
) : ConstraintLayout(context), ComponentBinder<ComponentDataProtocol>, LifecycleObserver, Subscriber, GoogleMap.CancelableCallback {

    /**
     * These three are set only in onBind, so a dispatcher or camera callback that arrives before
     * binding would throw UninitializedPropertyAccessException.
     */
    private lateinit var componentId: String
    private lateinit var data: MapWithPointsComponentData
    private lateinit var adapter: MapPointList
    /**
     * Held weakly, so every later trigger through it becomes a no-op once the listener has been
     * collected.
     */
    var triggerListener: WeakReference<EventTriggerListener>? = null

    /**
     * Resolved lazily on first use, which happens after init has inflated the layout that holds
     * these ids.
     */
    private val mapView by lazyFindViewById<MapView>(R.id.flux_components_map)
    private val floatingActionButton by lazyFindViewById<ImageView>(R.id.componentes_floating_action_button)

    private val floatingPillLeftTopContainer by lazyFindViewById<ViewGroup>(R.id.flux_components_badge_pill_left_top)
    private val floatingPillLeftTopText by lazyFindViewById<TextView>(R.id.flux_components_badge_pill_text_left_top)
    private val floatingPillLeftTopImage by lazyFindViewById<ImageView>(R.id.flux_components_badge_pill_image_left_top)

    private val floatingPillRightTopContainer by lazyFindViewById<ViewGroup>(R.id.flux_components_badge_pill_right_top)
    private val floatingPillRightTopText by lazyFindViewById<TextView>(R.id.flux_components_badge_pill_text_right_top)
    private val floatingPillRightTopImage by lazyFindViewById<ImageView>(R.id.flux_components_badge_pill_image_right_top)

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.components_component_map_with_points, this)
        // Starts at match parent in both directions; setMapSize later changes only the height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
    }

    override fun onBind(
        id: String,
        data: ComponentDataProtocol,
        triggerListener: EventTriggerListener,
    ) {
        // Fails with ClassCastException if the binder is handed any other data type.
        val castData = data as MapWithPointsComponentData

        this.componentId = id
        this.data = castData

        // A null mapSize leaves the match-parent height from init in place.
        castData.mapSize?.also {
            val dimension = context.resources.run {
                when (it) {
                    MapSize.SMALL ->
                        getDimension(R.dimen.components_map_size_small)

                    MapSize.MEDIUM ->
                        getDimension(R.dimen.components_map_size_medium)

                    MapSize.LARGE ->
                        getDimension(R.dimen.components_map_size_large)

                    // MATCH_PARENT is -1, so this gives -1f, and setMapSize turns it back into the
                    // height -1, which means match parent.
                    MapSize.FULL ->
                        ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
                }
            }

            setMapSize(dimension)
        }

        // Stored weakly for the later callbacks, while the click lambdas below capture the strong
        // parameter directly.
        this.triggerListener = WeakReference(triggerListener)

        // The camera move listener is installed only when an ON_TOUCH_MAP event is configured.
        castData.postableEvents?.also { events ->
            val mapEvent = events[ON_TOUCH_MAP_EVENT]

            if (mapEvent != null) {
                mapView.setCameraMoveListener(MapPointsCallbackAdapter(this, id, mapEvent))
            }
        }

        // also returns its non-null receiver, so the hide after the elvis runs only when
        // floatingButtonImage is null.
        castData.floatingButtonImage?.also { floatingImage ->
            floatingActionButton.show()
            floatingActionButton.loadDrawable(floatingImage, null)

            castData.postableEvents?.also { events ->
                val mapEvent = events[ON_FLOATING_BUTTON_CLICK_EVENT]

                if (mapEvent != null) {
                    floatingActionButton.setOnClickListener {
                        // Fires with the id of this bind and no bindings.
                        triggerListener.trigger(
                            ComponentEventTrigger(
                                id,
                                mapEvent,
                                null
                            )
                        )
                    }
                }
            }

        } ?: floatingActionButton.hide()

        castData.floatingTopRightBadge?.also { badge ->
            val selectedTextColor = badge.textColor
            // The text view is hidden when the badge text is missing; the container is shown
            // either way.
            floatingPillRightTopText.setTextOrHide(badge.text)
            floatingPillRightTopText.setTextColorHex(selectedTextColor)

            floatingPillRightTopImage.loadDrawable(badge.imageId.toString(), null)
            
            floatingPillRightTopContainer.show()

            castData.postableEvents?.also { events ->
                val mapEvent = events[ON_RIGHT_TOP_BADGE_CLICK_EVENT]

                if (mapEvent != null) {
                    floatingPillRightTopContainer.setOnClickListener {
                        triggerListener.trigger(
                            ComponentEventTrigger(
                                id,
                                mapEvent,
                                null
                            )
                        )
                    }
                }
            }

        } ?: floatingPillRightTopContainer.hide()

        // Mirrors the right badge for the top-left corner, with its own event key.
        castData.floatingTopLeftBadge?.also { badge ->
            val selectedTextColor = badge.textColor
            floatingPillLeftTopText.setTextOrHide(badge.text)
            floatingPillLeftTopText.setTextColorHex(selectedTextColor)

            floatingPillLeftTopImage.loadDrawable(badge.imageId.toString(), null)

            floatingPillLeftTopContainer.show()

            castData.postableEvents?.also { events ->
                val mapEvent = events[ON_LEFT_TOP_BADGE_CLICK_EVENT]

                if (mapEvent != null) {
                    floatingPillLeftTopContainer.setOnClickListener {
                        triggerListener.trigger(
                            ComponentEventTrigger(
                                id,
                                mapEvent,
                                null
                            )
                        )
                    }
                }
            }
        } ?: floatingPillLeftTopContainer.hide()

        // Built before the map is started, and it is needed below to decide whether markers or
        // only a center are supplied.
        adapter = getMapPointAdapter()

        // With no fragment manager the map is never started, though the adapter below is still
        // attached. Zoom defaults to 16 and the minimum cluster size defaults to 2.
        getFragmentManager()?.also { fm ->
            val zoom = data.initialZoom?.toFloat() ?: 16f
            mapView
                .setMapItemsType(1)
                .setZoom(zoom)
                .setDisableCards(true)
                .setMinClusterSize(data.minClusterSize ?: 2)
                .setDissolveClusterMarker(true)
                .setMapLoadedCallback(
                    MapSetupCallback(
                        WeakReference(context),
                        WeakReference(mapView),
                        WeakReference(data),
                        this
                    )
                )
                .init(fm)
        }
        // With points, the adapter already carries the first point as its center. With none,
        // initPosition supplies the center over an empty list. If neither is present, no adapter
        // is set.
        if (adapter.itemsCount > 0) {
            mapView.setMapPointAdapter(adapter)
        } else {
            data.initPosition?.also {
                val point = MapPoint(
                    it.latitude,
                    it.longitude,
                )

                adapter.mapCenter = point

                mapView.setMapPointAdapter(adapter)
                mapView.notifyDataSetChanged()
            }
        }
    }


    /**
     * The weak reference wins; otherwise the manager is taken from an activity context, and null
     * is returned for any other context.
     */
    private fun getFragmentManager(): FragmentManager? {
        return fragmentRef?.get() ?: kotlin.run {
            when (context) {
                is AppCompatActivity -> (context as AppCompatActivity).supportFragmentManager
                is Fragment -> (context as AppCompatActivity).supportFragmentManager
                else -> null
            }
        }
    }

    /**
     * Creates one MapPointWithPosition per data point, each tagged with its list index, so
     * positions used in later selections and click events match this order. Each point gets two
     * marker bitmaps, one unselected and one selected.
     */
    private fun getMapPointAdapter(): MapPointList {
        val points = mutableListOf<MapPointWithPosition>()

        val dataPoints = data.points

        dataPoints?.forEachIndexed { index, point ->
            val resources = context.resources
            // Both sizes are pixel values read from dimension resources, and the selected state
            // has its own size.
            val textSize = resources.getDimensionPixelSize(R.dimen.components_map_marker_text_size)
            val selectedTextSize = resources.getDimensionPixelSize(R.dimen.components_map_marker_selected_text_size)

            // Marker bitmaps for the unselected and the selected state
            val defaultIcon = MarkerBitmapFactory.createMarkerBitmap(
                context,
                point.markerUnselected?.icon,
                point.markerUnselected?.subIcon,
                point.markerUnselected?.text,
                textSize.toFloat(),
                point.markerUnselected?.colorText,
                point.markerUnselected?.verticalTextOffset,
                point.markerUnselected?.horizontalTextOffset,
            )
            val selectedIcon = MarkerBitmapFactory.createMarkerBitmap(
                context,
                point.markerSelected?.icon,
                point.markerSelected?.subIcon,
                point.markerSelected?.text,
                selectedTextSize.toFloat(),
                point.markerSelected?.colorText,
                point.markerSelected?.verticalTextOffset,
                point.markerSelected?.horizontalTextOffset,
            )
            val markerIcons = Pair(defaultIcon, selectedIcon)

            // The setter chain returns a base map point type, so the result is cast back to keep
            // the position field.
            points.add(
                MapPointWithPosition(
                    point.id,
                    index
                )
                    .setLatitude(point.latitude)
                    .setLongitude(point.longitude)
                    .setDefaultIcon(markerIcons.first)
                    .setSelectedIcon(markerIcons.second) as MapPointWithPosition
            )
        }

        // The first point becomes the center; for points at (10, 20) and (30, 40) the center is
        // (10, 20). An empty list gives null.
        val initialCenter = points.takeIf { it.isNotEmpty() }
            ?.let {
                val firstPoint = it.first()
                MapPoint(
                    firstPoint.latitude,
                    firstPoint.longitude,
                )
            }

        return MapPointList(
            initialCenter,
            points
        )
    }

    /**
     * toInt truncates the dimension, for example 240.7f becomes 240. The layoutParams set in init
     * make the apply receiver non-null.
     */
    private fun setMapSize(dimension: Float) {
        layoutParams = layoutParams.apply {
            height = dimension.toInt()
        }
    }

    override fun engineClass(): Class<*> = EventDispatcher::class.java

    override fun threadMode(): ThreadMode = ThreadMode.CALLER

    override fun getType(): Class<MapWithPointsComponentData> = MapWithPointsComponentData::class.java

    /**
     * Reads the clicked pin from the bundle. On API 33 and above the typed getSerializable is
     * used; older versions use the untyped call with a safe cast. A missing key or a different
     * type gives null and nothing happens.
     */
    override fun onEvent(eventMapBundle: Bundle) {
        val selectedPoint =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                eventMapBundle.getSerializable(
                    "maps_selected_pin_action_click",
                    MapView.SelectedPinClickedEvent::class.java
                )
            } else {
                eventMapBundle.getSerializable("maps_selected_pin_action_click")
                        as? MapView.SelectedPinClickedEvent
            }?.selectedPoint

        // Only points created by getMapPointAdapter carry a position, so other point types are
        // ignored. The position is sent as a string, for example index 3 becomes "3".
        when (selectedPoint) {
            is MapPointWithPosition -> {

                data.postableEvents?.also { events ->
                    val mapEvent = events[ON_CLICK_POINT_EVENT]

                    if (mapEvent != null) {
                        triggerListener?.get()?.trigger(
                            ComponentEventTrigger(
                                componentId,
                                mapEvent,
                                mapOf(
                                    "item_id" to selectedPoint.id,
                                    "position" to "${selectedPoint.position}"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Subscribing on resume and unsubscribing on stop limits pin-click delivery to the time the
     * screen is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        DispatcherRegistry.INSTANCE.subscribe(TOPIC_MAPS, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        DispatcherRegistry.INSTANCE.unsubscribe(TOPIC_MAPS, this)
    }

    /**
     * Clears the markers, drops the camera move listener, and detaches the inflated children.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.clearMap()
        mapView.setCameraMoveListener(null)
        removeAllViews()
    }

    override fun onEventPosted(
        view: View,
        event: ComponentEvent?,
        bindings: Map<*, *>?
    ) {
        // The inherited handling runs before this component's own cases.
        super.onEventPosted(view, event, bindings)
        when (event) {
            is SelectMarkerToPositionEvent -> {
                // The event's position takes priority, then the "position" binding. If
                // event.position is null and the binding is "2", marker 2 is selected. If neither
                // parses as an integer, the event is ignored.
                val position = event.position?.toIntOrNull()
                    ?: bindings?.get("position")?.toString()?.toIntOrNull() ?: return
                mapView.onPageSelected(position)
            }

            is SelectMarkerToIdEvent -> {
                val itemId = event.itemId ?: bindings?.get("item_id")?.toString() ?: return
                // The id is matched against the adapter's items. A missing id gives -1 and the
                // event is dropped.
                val position = adapter.items.indexOfFirst { it.id == itemId }

                if (position == -1) return

                mapView.onPageSelected(position)
            }

            is CenterCurrentPositionEvent -> {
                val zoom = event.zoom
                val duration = event.duration

                // Both fine and coarse location must be granted; if either is missing, the event
                // is silently ignored.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    val fusedLocationClient = LocationServices
                        .getFusedLocationProviderClient(context)

                    // The fused provider may report a null last location, in which case the camera
                    // stays put.
                    fusedLocationClient
                        .lastLocation
                        .addOnSuccessListener { location ->
                            location?.let {
                                val latitude = it.latitude
                                val longitude = it.longitude

                                // With a duration the timed overload is used, otherwise the
                                // default animation runs. Zoom defaults to 14 in both cases, and
                                // this layout receives the finish or cancel callback.
                                duration?.also {
                                    mapView.animateCameraToLocation(
                                        LatLng(location.latitude, location.longitude),
                                        zoom ?: 14f,
                                        it,
                                        this@MapWithPointsLayout
                                    )
                                } ?: mapView.animateCameraToLocation(
                                    LatLng(location.latitude, location.longitude),
                                    zoom ?: 14f,
                                    this@MapWithPointsLayout
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * Called when a camera animation started above completes; it forwards
     * ON_FINISH_ANIMATION_CAMERA if that event is configured.
     */
    override fun onFinish() {
        data.postableEvents?.also { events ->
            val mapEvent = events[ON_FINISH_ANIMATION_CAMERA_EVENT]

            if (mapEvent != null) {
                triggerListener?.get()?.trigger(
                    ComponentEventTrigger(
                        componentId,
                        mapEvent,
                        null
                    )
                )
            }
        }
    }

    /**
     * Called when such an animation is interrupted; it forwards the configured cancel event, if
     * any, with no bindings.
     */
    override fun onCancel() {
        data.postableEvents?.also { events ->
            val mapEvent = events[ON_CANCEL_ANIMATION_CAMERA_EVENT]

            if (mapEvent != null) {
                triggerListener?.get()?.trigger(
                    ComponentEventTrigger(
                        componentId,
                        mapEvent,
                        null
                    )
                )
            }
        }
    }

    /**
     * The event constants are keys looked up in the bound data's postableEvents map, and
     * TOPIC_MAPS is the dispatcher topic subscribed to between resume and stop.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        const val CLASS_INIT_FLAG = 0

        private const val TOPIC_MAPS = "maps_topic"

        private const val ON_TOUCH_MAP_EVENT = "ON_TOUCH_MAP"
        private const val ON_FLOATING_BUTTON_CLICK_EVENT = "ON_FLOATING_BUTTON_CLICK"
        private const val ON_RIGHT_TOP_BADGE_CLICK_EVENT = "ON_RIGHT_TOP_BADGE_CLICK_EVENT"
        private const val ON_LEFT_TOP_BADGE_CLICK_EVENT = "ON_LEFT_TOP_BADGE_CLICK_EVENT"
        private const val ON_CLICK_POINT_EVENT = "ON_CLICK_POINT"
        private const val ON_FINISH_ANIMATION_CAMERA_EVENT = "EVENT_ON_FINISH_ANIMATION_CAMERA"
        private const val ON_CANCEL_ANIMATION_CAMERA_EVENT = "EVENT_ON_CANCEL_ANIMATION_CAMERA"
    }
}
