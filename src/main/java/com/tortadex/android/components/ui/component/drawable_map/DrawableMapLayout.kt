/*
 * Lets a user group point markers on a Google MapView into zones by drawing over it, and shows
 * each zone as a convex-hull polygon with a label marker at its centre. onBind stores the
 * component data, picks the first zone without a polygon and configures the map once it is ready,
 * adding labels, initial polygons and point markers. dispatchTouchEvent sends single-finger
 * strokes to the DrawingView and multi-finger gestures or quick taps to the map; the DrawingView's
 * listener is a DrawableMapLayoutBinder built with this layout. Posted events move to the next
 * zone, undo a selection or a zone, clear all polygons or centre the camera, and many of them post
 * events back through the weakly held trigger listener. markersById, zoneMarkerIds, zonePolygons,
 * zoneMarkers and undoStack are the shared state these paths read and change, and getOutput
 * serializes zoneMarkerIds.
 */
package com.tortadex.android.components.ui.component.drawable_map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.tasks.Task
import com.google.maps.android.clustering.c
import com.tortadex.android.charlie_toolkit.extension.drawableResId
import com.tortadex.android.charlie_toolkit.extension.findViewLazy
import com.tortadex.android.charlie_toolkit.extension.toBitmap
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.EventTrigger2 as TriggerEvent
import com.tortadex.android.components.ui.component.OutputProvider
import com.tortadex.delta_components.model.component.CenterCurrentPositionEvent
import com.tortadex.delta_components.model.component.DrawableMapComponentData
import com.tortadex.delta_components.model.component.DrawableMapPoint
import com.tortadex.delta_components.model.component.ZoneConfiguration
import com.tortadex.delta_components.model.event.ComponentEvent
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.R
import com.tortadex.android.components.ui.component.drawable_map.ConvexHullBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Registers DrawableMapComponentData as the bound data type and "drawable_map_component" as the ui
 * type of this view.
 */
@ComponentConfiguration(dataType = DrawableMapComponentData::class, uiType = "drawable_map_component")
internal class DrawableMapLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), ComponentBinder<DrawableMapComponentData>, OutputProvider, LifecycleEventObserver {

    /**
     * Looked up through the lazy holder on first access, which comes after init has inflated the
     * layout that contains it.
     */
    private val mapViewLazy = findViewLazy<MapView>(R.id.flux_components_map_drawable)
    private val mapView: MapView get() = mapViewLazy.value

    private val drawViewLazy = findViewLazy<DrawingView>(R.id.flux_components_drawing_view)
    private val drawView: DrawingView  get() = drawViewLazy.value

    private var infoWindowAdapter: DrawableMapInfoAdapter? = null
    /**
     * Held weakly, so every send first calls get() and silently skips posting when the listener is
     * gone or was never set.
     */
    var triggerListenerRef: WeakReference<EventTriggerListener?>? = null
    /**
     * Stays null until the getMapAsync callback in onBind runs; calls made through ?. before then
     * do nothing.
     */
    internal var googleMap: GoogleMap? = null
    /**
     * Zone that the next drawn selection belongs to; null once every zone in zonesToDraw already
     * has a polygon.
     */
    internal var selectedZone: ZoneConfiguration? = null
    /**
     * Compared with the polygon count after an undo-all; with the default of 0 the
     * minimum-unreached event is never posted.
     */
    internal var minimumZones = ZERO_VALUE
    internal var componentData: DrawableMapComponentData? = null

    /**
     * Set on ACTION_DOWN and cleared right after that down event is forwarded to the map, so the
     * map sees the start of each gesture exactly once.
     */
    private var touchDown = false
    /**
     * Once a gesture has turned multi-finger or into a tap, the rest of its single-pointer events
     * skip the drawing view until the next ACTION_UP or ACTION_DOWN.
     */
    private var multiTouch = false
    private var touchDownTime = 0L
    /**
     * True when ACTION_UP came less than 100 ms after ACTION_DOWN; it stays true until the next
     * ACTION_DOWN.
     */
    private var tapped = false

    // Key: Point Id, Value: Associated Marker.
    val markersById = mutableMapOf<String, Marker>()
    // Key: Point Id, Value: Associated Sequence Id.
    private val sequenceIds = mutableMapOf<String, String>()
    // Key: Zone Id, Value: Point Ids into the zone
    internal val zoneMarkerIds = mutableMapOf<String, MutableList<String>>()
    // Undo stack: point id selections drawn for the current zone.
    internal val undoStack = ArrayList<List<String>>()
    // Key: Zone Id, Value: Polygon Zone.
    internal val zonePolygons = mutableMapOf<String, Polygon?>()
    // Key: Zone Id, Value: Zone label marker.
    private val zoneMarkers = mutableMapOf<String,Marker?>()
    /**
     * Inflates the map and drawing views into this FrameLayout and makes the component fill its
     * parent.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.components_drawable_map, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Mirrors the drawing view's visibility; when false, dispatchTouchEvent hands every event
     * straight to the map.
     */
    private var drawingViewVisible = true
    private fun setDrawingViewVisibility(enabled: Boolean) {
        drawingViewVisible = enabled
        drawView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Before the map is ready, only the drawing view is toggled, because the gesture settings are
     * reached through the nullable googleMap.
     */
    private fun setMapInteractionsEnabled(enabled: Boolean) {
        googleMap?.uiSettings?.apply {
            isScrollGesturesEnabled = enabled
            isZoomGesturesEnabled = enabled
            isTiltGesturesEnabled = enabled
            isRotateGesturesEnabled = enabled
        }
        drawView.isEnabled = enabled
    }

    /**
     * MapView needs its host to forward these lifecycle calls; without them the map would not
     * start, resume or release its resources.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_DESTROY -> {
                // Marker and polygon references are dropped before the MapView is destroyed, so no
                // later event reaches objects that belonged to the destroyed map.
                markersById.clear()
                zonePolygons.clear()
                zoneMarkers.clear()
                mapView.onDestroy()
                this.removeAllViews()
            }
            // No saved instance state is restored, so the map starts fresh on each creation.
            Lifecycle.Event.ON_CREATE -> mapView.onCreate(null)
            else -> {}
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!drawingViewVisible) {
            // With drawing hidden, the map alone handles the event, and its result is returned
            // without normal child dispatch.
            return mapView.dispatchTouchEvent(ev)
        }
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Start time of the gesture, used for the tap check on ACTION_UP.
                touchDownTime = System.currentTimeMillis()
                touchDown = true
                tapped = false
                multiTouch = false
            }
            MotionEvent.ACTION_UP -> {
                // Example: down at 1000 ms and up at 1080 ms gives 80 < 100, so the gesture counts
                // as a tap; an up at 1150 ms counts as a stroke.
                if (System.currentTimeMillis() - touchDownTime < 100L) {
                    tapped = true
                }
                touchDown = false
                multiTouch = false
            }
        }

        // Forwarding the down event lets the map's gesture detectors track a gesture that may
        // later become a pinch or a tap.
        if (touchDown) {
            mapView.dispatchTouchEvent(ev)
            touchDown = false
        }

        // Two or more pointers, or a quick tap, means the input is meant for the map: any partial
        // stroke is discarded, the map gets the event and an open info window is closed.
        if (ev?.pointerCount!! > 1 || tapped) {
            multiTouch = true
            drawView.clearDrawing()
            mapView.dispatchTouchEvent(ev)
            if (infoWindowAdapter?.markerRef?.get()?.isInfoWindowShown == true) {
                infoWindowAdapter?.markerRef?.get()?.hideInfoWindow()
            }
        } else {
            // Single-finger events feed the drawing view only while the gesture has not been
            // marked as multi-touch.
            if (!multiTouch) drawView.onTouchEvent(ev)
        }

        // Child views still receive the event through the normal FrameLayout dispatch, and its
        // result is returned.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBind(
        id: String,
        data: DrawableMapComponentData,
        triggerListener: EventTriggerListener
    ) {
        // Inside this block, unqualified names such as points and zonesToDraw refer to the bound
        // data, so the layout's own properties are reached through this@DrawableMapLayout.
        with(data) {
            triggerListenerRef = WeakReference(triggerListener)
            this@DrawableMapLayout.minimumZones = minimumZones
            componentData = this

            // Each zone to draw gets an empty id list, so later addAll and lookups by zone id find
            // a list to work on.
            zonesToDraw?.forEach {
                zoneMarkerIds[it.id] = mutableListOf()
            }

            // On a first bind zonePolygons is empty, so this is the first zone in zonesToDraw; it
            // is null when there are no zones.
            selectedZone =  zonesToDraw?.firstOrNull {
                zonePolygons[it.id] == null
            }
            // Sent before the map is ready, because it reads only selectedZone and the component
            // data.
            sendChangeZoneEvent()
            // A missing flag counts as enabled, so drawing is on unless the data turns it off.
            setDrawingViewVisibility(isDrawingModeEnabled ?: true)
            // Everything below runs only once the map exists, so map objects are created here and
            // not earlier in onBind.
            mapView.getMapAsync(OnMapReadyCallback { googleMap ->
                this@DrawableMapLayout.googleMap = googleMap
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, R.raw.components_drawable_map_configuration)
                )
                infoWindowAdapter = DrawableMapInfoAdapter(context, points ?: emptyList())
                googleMap.setInfoWindowAdapter(infoWindowAdapter)
                // Each marker click toggles its info window; returning true consumes the click, so
                // the map's default click handling does not run.
                googleMap.setOnMarkerClickListener { marker ->
                    if (marker.isInfoWindowShown) {
                        marker.hideInfoWindow()
                    } else {
                        marker.showInfoWindow()
                    }
                    true
                }
                this@DrawableMapLayout.googleMap = googleMap
                // The camera starts at the configured position, with a zoom of 10 when none is
                // given; with no position the map keeps its default camera.
                initPosition?.let {
                    this@DrawableMapLayout.googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(it.latitude, it.longitude), initialZoom ?: 10f
                        )
                    )
                }
                this@DrawableMapLayout.googleMap?.uiSettings?.isZoomControlsEnabled = zoomControllers

                // The my-location layer is turned on only when the data asks for it and at least
                // one of the fine or coarse location permissions is granted.
                if (locationUserEnable == true &&
                    (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                context, Manifest.permission.ACCESS_COARSE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    this@DrawableMapLayout.googleMap?.isMyLocationEnabled = true
                }

                // Label markers are created hidden at 0,0 with zIndex 100 so they draw above
                // polygons; updateZoneMarker later moves a label and shows it.
                val zoneList = zonesToDraw ?: initialConfig?.initialZones
                zoneList?.forEach { zone ->
                    val markerView: View = LayoutInflater.from(context).inflate(R.layout.components_zonification_icons, null)
                    val badgeTextView = markerView.findViewById<TextView>(R.id.components_icon_drawable_map_badge)

                    badgeTextView.apply {
                        text = zone.id
                        setBackgroundResource(R.drawable.components_drawable_icon_zone)
                        setTextColor(Color.WHITE)
                    }
                    val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerView.toBitmap())
                    val zoneMarker = googleMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(0.0, 0.0))
                            .visible(false)
                            .zIndex(100f)
                            .icon(bitmapDescriptor)
                    )
                    zoneMarkers[zone.id] = zoneMarker
                }

                // With no initial zones, every point gets a plain marker; otherwise each initial
                // zone gets a polygon and its points get the zone's icon and join its id list.
                if ((initialConfig?.initialZones ?: emptyList()).isEmpty()) {
                    getAllPoints().forEach { point ->
                        this@DrawableMapLayout.googleMap?.let { map ->
                            addPointMarker(map, point, null)
                        }
                    }
                } else {
                    initialConfig?.initialZones?.forEach { it ->
                        val hullPoints = (it.markersInPolygons ?: emptyList()).map {  LatLng(it.latitude, it.longitude)}
                        // A single point is kept as is, and more points are reduced to their
                        // convex hull; example: three corners of a triangle plus one point inside
                        // give a three-point hull.
                        val filteredHullPoints =
                            if (hullPoints.size == 1) listOf(hullPoints.first())
                            else ConvexHullBuilder.convexHull(hullPoints)

                        val polygonOptions = PolygonOptions().apply {
                            addAll(filteredHullPoints)
                            // Color.parseColor throws IllegalArgumentException when a color string
                            // cannot be parsed, which would stop the setup of the remaining zones.
                            strokeColor(Color.parseColor(it.zoneDefinition.colors.strokeColor))
                            strokeWidth(it.zoneDefinition.colors.strokeWidth?.toFloat() ?: 2f)
                            fillColor(Color.parseColor(it.zoneDefinition.colors.fillColor))
                        }
                        // The label moves to the average of the hull points before the polygon is
                        // added.
                        updateZoneMarker(filteredHullPoints, it)
                        val polygon = this@DrawableMapLayout.googleMap?.addPolygon(polygonOptions)
                        zonePolygons[it.id] = polygon

                        (it.markersInPolygons ?: emptyList()).forEach { point ->
                            this@DrawableMapLayout.googleMap?.let { map ->
                                addPointMarker(map, point, it.zoneDefinition.mapIcons.default)
                            }
                            // getOrPut covers initial zones that are not listed in zonesToDraw and
                            // therefore have no list yet.
                            zoneMarkerIds.getOrPut(it.id) { mutableListOf() }
                                .add(point.id)
                        }
                    }
                }

                (initialConfig?.pointsWithoutZones ?: emptyList()).forEach { point ->
                    this@DrawableMapLayout.googleMap?.let { map ->
                        addPointMarker(map, point, null)
                    }
                }

                // The drawing listener is attached last, after markers and zone lists exist for it
                // to work with.
                drawView.drawListener = DrawableMapLayoutBinder(this@DrawableMapLayout)
            })
        }
    }

    override fun onEventPosted(
        view: View,
        componentEvent: ComponentEvent?,
        data: MutableMap<*, *>?
    ) {
        // Events of any other type are ignored.
        when (componentEvent) {
            is DrawableMapComponentData.DrawEnableStatus -> {
                setMapInteractionsEnabled(componentEvent.isEnable)
            }
            is DrawableMapComponentData.NextZoneEvent -> {
                // The zone being left gets its icons applied to every marker it holds before
                // another zone is chosen.
                val zones = componentData?.zonesToDraw
                // Apply the zone's icon to the current zone's markers
                selectedZone?.let { currentZone ->
                    addMarkersInZone(currentZone.id, currentZone.zoneDefinition.mapIcons.default)
                }
                // The next zone is the first one in list order that has no polygon, so zones
                // finished earlier are skipped.
                selectedZone = zones?.firstOrNull {
                    zonePolygons[it.id] == null
                }

                // Undo entries belong to one zone, so a zone change starts with an empty undo
                // history.
                undoStack.clear()
                // Markers not yet in any zone; example: 10 markers with 7 already assigned leaves
                // 3.
                val remainingMarkers = markersById.filterKeys {
                    !zoneMarkerIds.values.flatten().contains(it)
                }.toMutableMap()

                selectedZone?.let { currentZone ->
                    if (zones != null) {
                        val sizeOne = remainingMarkers.size == 1
                        //if it is the last zone or if there is only one pin left in the map then select it all
                        if (zones.indexOf(currentZone) == zones.size - 1 || sizeOne) {
                            zoneMarkerIds[currentZone.id]?.addAll(remainingMarkers.keys)
                            val allMarkers = markersById.filterKeys {
                                zoneMarkerIds[currentZone.id]?.contains(it) == true
                            }.values

                            // One marker is doubled so that the polygon and the label average both
                            // get a usable list of points.
                            val hullPoints = if (sizeOne) {
                                val newPoint = remainingMarkers.values.first().position
                                listOf(newPoint, newPoint)
                            } else {
                                ConvexHullBuilder.convexHull(allMarkers.map(Marker::getPosition))

                            }

                            updateZoneMarker(hullPoints, selectedZone)
                            val polygonOptions = PolygonOptions()
                                .addAll(hullPoints)
                                .strokeColor(Color.parseColor(currentZone.zoneDefinition.colors.strokeColor))
                                .fillColor(Color.parseColor(currentZone.zoneDefinition.colors.fillColor))
                                .strokeWidth(currentZone.zoneDefinition.colors.strokeWidth
                                    ?.toFloat() ?: 2f)

                            val polygon = googleMap?.addPolygon(polygonOptions)
                            zonePolygons[currentZone.id] = polygon

                            addMarkersInZone(selectedZone!!.id, selectedZone!!.zoneDefinition.mapIcons.default)

                            // The stops count is the zone's full marker count; auto_selected is
                            // true for the last-zone case and false for the single-marker case.
                            sendFinishSelectionEvent(allMarkers.size.toString(), !sizeOne)
                            // Returning here skips the change-zone event, because the
                            // finish-selection event has already been sent.
                            return
                        }
                    }
                    // Otherwise listeners are told which zone the user now draws for.
                    sendChangeZoneEvent()
                } ?: run {
                    c.p("No more zones available or no valid zone found.")
                }
            }
            is DrawableMapComponentData.UndoZoneEvent -> {
                // Undoes one drawn selection, or the whole current zone when nothing is left to
                // undo.
                undoZone()
            }
            is DrawableMapComponentData.UndoAllPolygonsEvent -> {
                // Every polygon is removed from the map and every label is hidden, but the label
                // markers are kept so later zones can show them again.
                for (poly in zonePolygons.values) poly?.remove()
                for (marker in zoneMarkers.values) marker?.isVisible = false
                zonePolygons.clear()
                undoStack.clear()
                val zonedIds = zoneMarkerIds.values.flatten()
                zoneMarkerIds.clear()
                // Each zone to draw gets a fresh empty list, so all points are unassigned again.
                componentData?.zonesToDraw?.forEach { zoneMarkerIds[it.id] = mutableListOf() }
                // The ids were collected before clearing, so every marker that was in a zone gets
                // its default icon back.
                resetMarkerIcons(zonedIds)
                drawView.clearDrawing()
                val zones = componentData?.zonesToDraw
                selectedZone = zones?.lastOrNull()
                // zonePolygons was just cleared, so its size is 0; with minimumZones of 2, for
                // example, the minimum-unreached event is posted.
                if (zonePolygons.size < minimumZones) {
                    componentData?.postableEvents?.get("ON_ZONE_MINIMUM_UNREACHED")?.let {
                        triggerListenerRef?.get()?.let { eventTriggerListener ->
                            c.q(
                                "DrawableMap",
                                it,
                                null,
                                eventTriggerListener
                            )
                        }
                    }
                }
            }
            is CenterCurrentPositionEvent -> {
                val zoom = componentEvent.zoom
                val duration = componentEvent.duration

                // Both location permissions must be granted here; otherwise the event does
                // nothing.
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                    val lastLocationTask: Task<Location?> = fusedLocationClient.lastLocation
                    // The last known location may be null, and then the camera stays where it is.
                    lastLocationTask.addOnSuccessListener { location ->
                        location?.let {
                            val latLng = LatLng(it.latitude, it.longitude)

                            // Uses a zoom of 14 when the event gives none; with no duration the
                            // map's default animation length is used.
                            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom?: 14f)

                            if (duration != null) {
                                googleMap?.animateCamera(cameraUpdate, duration,null)
                            } else {
                                googleMap?.animateCamera(cameraUpdate,null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The marker carries the point id as title and tag; the sequence id is recorded even when
     * addMarker returns null, with an empty string when the point has none.
     */
    fun addPointMarker(map: GoogleMap, point: DrawableMapPoint, icon: String?) {
        val markerIcon = createMarkerIcon(icon, point.id)
        val marker = map.addMarker(
            MarkerOptions()
                .position(LatLng(point.latitude, point.longitude))
                .icon(markerIcon)
                .title(point.id)
        )
        marker?.let {
            markersById[point.id] = it
            it.tag = point.id
        }
        sequenceIds[point.id] = point.sequenceId.orEmpty()
    }

    fun addMarkersInZone(
        zoneId: String,
        markerIcon: String
    ) {
        // Icons are rendered in main-thread coroutines, where the zone maps are changed. They are
        // applied in a main-thread coroutine because Marker methods must be called on the main
        // thread. An unknown zone id changes nothing.
        CoroutineScope(Dispatchers.Main).launch {
            // All async blocks run on the main dispatcher, so the icons are rendered one after
            // another against the zone lists as they are when the coroutine runs.
            val updatedIcons = zoneMarkerIds[zoneId]?.map { markerId ->
                async {
                    val icon = createMarkerIcon(markerIcon, markerId)
                    markerId to icon
                }
            }?.awaitAll() ?: emptyList()
            // Ids whose marker is not in markersById are skipped.
            MainScope().launch {
                updatedIcons.forEach { (id, icon) ->
                    markersById[id]?.setIcon(icon)
                }
            }
        }
    }

    fun updateZoneMarker(mapPolygon: List<LatLng>, selectedZone: ZoneConfiguration?) {
        // Calculate the centroid of the polygon points for the marker position.
        val latitudeAvg = mapPolygon.map { it.latitude }.average()
        // Example: hull points (0,0), (0,2) and (2,0) put the label at (0.667, 0.667); a doubled
        // single point puts it on that point.
        val longitudeAvg = mapPolygon.map { it.longitude }.average()
        val markerPosition = LatLng(latitudeAvg, longitudeAvg)
        // Only a zone that has a label marker is moved and shown.
        selectedZone?.id?.let {
            zoneMarkers[it]?.position = markerPosition
            zoneMarkers[it]?.isVisible = true
        }
    }

    /**
     * Example output value: {"A":["p1","p2"],"B":[]}, keyed by zone id.
     */
    override fun getOutput(): Pair<String?, String?> =
        "output" to GsonParser.getInstance().toJson(zoneMarkerIds)

    fun createMarkerIcon(icon: String?, markerId: String?): BitmapDescriptor {
        // An id that matches no point in the component data gets the library's default pin.
        val point = componentData?.getAllPoints()?.find { it.id == markerId } ?: return BitmapDescriptorFactory.defaultMarker()

        val markerView = LayoutInflater.from(context).inflate(R.layout.components_zonification_icons, null)
        val badgeTextView = markerView.findViewById<TextView>(R.id.components_icon_drawable_map_badge)
        val badgeIconIcon = markerView.findViewById<ImageView>(R.id.components_icon_drawable_map_badge_icon)

        // A named icon that cannot be resolved falls back to 0, which leaves the badge without a
        // background; no name uses the default zone drawable.
        val resId = if (!icon.isNullOrEmpty()) {
            (context.drawableResId(icon)).takeIf { it >= 0 } ?: 0
        } else {
            R.drawable.components_drawable_icon_default
        }

        badgeTextView.setBackgroundResource(resId)
        badgeTextView.text = point.sequenceId ?: ""

        // The text color comes from the stroke color of the zone whose list holds the point, or
        // black when none does, so the result depends on zoneMarkerIds at the moment of the call.
        val key = zoneMarkerIds.entries.find { it.value.contains(point.id) }?.key
        val zoneStrokeColor =  componentData?.zonesToDraw?.find {
            it.id == key
        }?.zoneDefinition?.colors?.strokeColor

        val color = zoneStrokeColor?.let { Color.parseColor(it) } ?: Color.BLACK
        badgeTextView.setTextColor(color)

        // The sub-icon view is shown only for points that have a sub-icon; an unresolved name
        // shows it with no background.
        val subIconUrl = point.subIcon
        if (!subIconUrl.isNullOrEmpty()) {
            val drawableResId = context.drawableResId(subIconUrl)
            badgeIconIcon.setBackgroundResource(if (drawableResId < 0) 0 else drawableResId)
            badgeIconIcon.visibility = View.VISIBLE
        }

        return  BitmapDescriptorFactory.fromBitmap(markerView.toBitmap())
    }

    /**
     * Returns false without doing anything when no zone has a polygon; otherwise the reset is
     * posted to the main looper, so it runs after the current call returns.
     */
    fun resetDrawingLater(): Boolean {
        if (zonePolygons.isEmpty()) return false

        Handler(Looper.getMainLooper()).post {
            drawView.clearDrawing()
            undoZone()
        }
        return true
    }

    /**
     * Sent only when the event is configured, a zone is selected and the listener is still
     * reachable.
     */
    fun sendFinishSelectionEvent(stopsCount: String, autoSelected: Boolean) {
        componentData?.postableEvents?.get("ON_FINISH_SELECTION")?.let { event ->
            if (selectedZone != null) {
                val payload = mapOf("stops_count" to stopsCount, "zone_id" to selectedZone!!.id, "auto_selected" to autoSelected.toString())
                triggerListenerRef?.get()?.let { trigger ->
                    c.q("DrawableMap", event, payload, trigger)
                }
            }
        }
    }

    fun sendInitialStateEvent() {
        componentData?.postableEvents?.get("ON_INITIAL_STATE")?.let {
            triggerListenerRef?.get()?.let { trigger ->
                c.q("DrawableMap", it, null, trigger)
            }
        }
    }

    /**
     * Sent through the listener's trigger as a TriggerEvent whose payload holds the selected
     * zone's id; nothing is sent without a selected zone.
     */
    fun sendChangeZoneEvent() {
        componentData?.postableEvents
            ?.get("ON_CHANGE_ZONE")?.let {
                if (selectedZone != null){
                    triggerListenerRef?.get()?.trigger(
                        TriggerEvent(
                            "DrawableMap",
                            it,
                            mapOf("zone_id" to selectedZone!!.id)
                        )
                    )
                }
            }
    }

    /**
     * Passing null as the icon gives each marker the default badge, with its text color taken from
     * its current zone membership.
     */
    private fun resetMarkerIcons(markerIds: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            val iconUpdates = markerIds.map { id ->
                async {
                    val icon = createMarkerIcon(null, id)
                    Pair(id, icon)
                }
            }.awaitAll()
            MainScope().launch {
                iconUpdates.forEach { (markerId, bitmap) ->
                    markersById[markerId]?.apply {
                        setIcon(bitmap)
                    }
                }
            }
        }
    }

    /**
     * With an empty undo stack the whole selected zone is undone; otherwise only the last drawn
     * selection of that zone is removed.
     */
    fun undoZone() {
        if (undoStack.isEmpty()) {
            selectedZone?.let { zone ->
                // Retrieve markers linked to the zone.
                zoneMarkers[zone.id]?.isVisible = false
                // A copy is taken before clearing, so those markers can get their default icons at
                // the end.
                val previousZone = zoneMarkerIds[zone.id]?.toMutableList()
                zoneMarkerIds[zone.id]?.clear()

                zonePolygons[selectedZone?.id]?.remove()
                selectedZone?.id?.let { zonePolygons.remove(it) }
                undoStack.clear()

                // zonePolygons keeps insertion order, so this is the most recently finished zone
                // that still has a polygon. With none left, the first zone in zonesToDraw is selected.
                val newZoneId = zonePolygons.keys.lastOrNull()
                selectedZone =  componentData?.zonesToDraw?.find {
                    it.id == newZoneId
                } ?: componentData?.zonesToDraw?.first()
                // The reselected zone's whole id list becomes a single undo entry, so the next
                // undo removes all of its points at once.
                selectedZone?.id?.let { zoneMarkerIds[it] }?.toMutableList()?.let {
                    undoStack.add(it)
                }
                if (newZoneId == null) {
                    sendInitialStateEvent()
                } else {
                    // Example: going back to a zone that holds 4 points sends "4" as stops_count.
                    val pointCount = zoneMarkerIds[selectedZone?.id]?.size.toString()
                    componentData?.postableEvents?.get("ON_GO_BACK_ZONE")?.let {
                        triggerListenerRef?.get()?.let { trigger ->
                            c.q(
                                "DrawableMap",
                                it,
                                mapOf(
                                    "stops_count" to pointCount,
                                    "zone_id" to selectedZone!!.id
                                ),
                                trigger
                            )
                        }
                    }
                }
                // Runs after the id list was cleared, so these badges get the default icon and
                // black text.
                resetMarkerIcons(previousZone ?: emptyList())
            }
        } else {
            selectedZone?.let { zone ->
                // Drop the last drawn selection and keep the rest for the zone.
                val previousZone = undoStack.removeLast()
                // Example: entries [p1,p2] and [p3]; popping [p3] leaves the zone holding p1 and
                // p2.
                zoneMarkerIds[zone.id] = undoStack.flatten().toMutableList()

                zoneMarkers[zone.id]?.isVisible = false
                zonePolygons[selectedZone?.id]?.remove()
                selectedZone?.id?.let { zonePolygons.remove(it) }

                val allMarkers = markersById.filterKeys { zoneMarkerIds[zone.id]?.contains(it) == true }.values

                var previousMarkersLast = allMarkers.size.toString()
                // With no markers left, no polygon is redrawn; the initial-state event is sent
                // when no zone has a polygon, otherwise the change-zone event.
                if (allMarkers.isEmpty()) {
                    val lastPolygon = zonePolygons.keys.firstOrNull()
                    if (lastPolygon == null) {
                        sendInitialStateEvent()
                    } else {
                        sendChangeZoneEvent()
                    }
                    resetMarkerIcons(previousZone)
                    return
                }
                componentData?.postableEvents?.get("ON_UNDO")?.let {
                    if (selectedZone != null) {
                        triggerListenerRef?.get()?.trigger(
                            TriggerEvent(
                                "DrawableMap",
                                it,
                                mapOf("stops_count" to previousMarkersLast)
                            )
                        )
                    }
                }

                // A lone marker is doubled, as in the next-zone path, before the polygon and label
                // are rebuilt.
                val hullPoints = if (allMarkers.size == 1) {
                    listOf(allMarkers.first().position, allMarkers.first().position)
                } else {
                    ConvexHullBuilder.convexHull(allMarkers.map(Marker::getPosition))
                }

                updateZoneMarker(hullPoints, selectedZone)
                // The popped ids have already left the zone's list, so they get default icons with
                // text colored by any other zone that still holds them.
                resetMarkerIcons(previousZone)

                // Missing colors fall back to the component's default resource colors, while a
                // color string that is present must parse.
                val polygon = googleMap?.addPolygon(
                    PolygonOptions()
                        .addAll(hullPoints)
                        .strokeColor(
                            selectedZone?.zoneDefinition?.colors?.strokeColor?.let { Color.parseColor(it) }
                                ?: ContextCompat.getColor(context, R.color.components_default_drawable_map_stroke)
                        )
                        .fillColor(
                            selectedZone?.zoneDefinition?.colors?.fillColor?.let { Color.parseColor(it) }
                                ?: ContextCompat.getColor(context, R.color.components_default_drawable_map_fill)
                        )
                        .strokeWidth(
                            selectedZone?.zoneDefinition?.colors?.strokeWidth?.toFloat() ?: 2f
                        )
                )
                // Storing the new polygon makes this zone count as finished again for next-zone
                // and undo lookups.
                zonePolygons[zone.id] = polygon
            }
        }
    }

    override fun getType(): Class<DrawableMapComponentData> = DrawableMapComponentData::class.java

    companion object {
        /**
         * Starting value of minimumZones before any data is bound.
         */
        private const val ZERO_VALUE = 0
    }
}
