/*
 * Models a map component the user can draw zones on. It holds marker points, the starting camera
 * position and zoom, preset zones with a minimum zone count, and the style, event maps and initial
 * state that ComponentDataProtocol and StatefulComponent declare. getAllPoints builds the marker
 * list. The companion constants and nested event classes give the event names the component works
 * with.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "drawable_map_component")
internal data class DrawableMapComponentData(
    val points: List<DrawableMapPoint>? = null,
    val initPosition: Position? = null,
    val initialZoom: Float? = null,
    val zoomControllers: Boolean = false,
    val locationUserEnable: Boolean? = true,
    val initialConfig: InitialConfig? = null,
    val zonesToDraw: List<ZoneConfiguration>? = null,
    val minimumZones: Int,
    val isDrawingModeEnabled: Boolean? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null,
) : ComponentDataProtocol, StatefulComponent {

    /**
     * Example: two initial zones holding 3 and 2 markers, plus 1 zoneless point, give 6 points and
     * points is ignored. With no zone markers, 4 entries in points plus the 1 zoneless point give
     * 5.
     */
    fun getAllPoints(): List<DrawableMapPoint> {
        val initialZonePoints = initialConfig?.initialZones?.flatMap { it.markersInPolygons.orEmpty() }.orEmpty()
        // The top-level points list is used only when the initial zones yield no markers at all,
        // so the two sources are never mixed.
        val allPoints = initialZonePoints.ifEmpty { points.orEmpty() }
        val pointsOutsideZone = initialConfig?.pointsWithoutZones.orEmpty()

        // This is plain list concatenation: duplicates are kept, and zone or fallback markers come
        // before the zoneless ones.
        return allPoints + pointsOutsideZone
    }

    companion object {
        const val EVENT_NO_MARKERS_IN_POLYGON = "ON_NO_MARKERS_IN_POLYGON"
        const val EVENT_ON_DRAWN = "ON_DRAWN"
        const val EVENT_ON_UNDO = "ON_UNDO"
        const val EVENT_ON_CHANGE_ZONE = "ON_CHANGE_ZONE"
        const val EVENT_ON_ZONE_MINIMUM_UNREACHED = "ON_ZONE_MINIMUM_UNREACHED"
        const val EVENT_ON_FINISH_SELECTION = "ON_FINISH_SELECTION"
        const val EVENT_INITIAL_STATE = "ON_INITIAL_STATE"
        const val EVENT_GO_BACK_ZONE = "ON_GO_BACK_ZONE"
    }

    @ComponentEventType(eventType = "UNDO_ALL_POLYGONS_EVENT")
    class UndoAllPolygonsEvent : ComponentEvent("UNDO_ALL_POLYGONS_EVENT")

    @ComponentEventType(eventType = "ON_NEXT_ZONE")
    class NextZoneEvent : ComponentEvent("ON_NEXT_ZONE")

    @ComponentEventType(eventType = "ON_UNDO_ZONE")
    class UndoZoneEvent : ComponentEvent("ON_UNDO_ZONE")

    /**
     * Unlike the other nested events, this one carries a value, the enabled flag, and as a data
     * class it compares by that flag.
     */
    @ComponentEventType(eventType = "DRAW_STATUS")
    data class DrawEnableStatus(val isEnable: Boolean): ComponentEvent("DRAW_STATUS")
}
