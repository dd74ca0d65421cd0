/*
 * Describes a map component as an immutable value: points, polygons, starting camera, clustering
 * threshold, size, controls and floating badges, plus the style, event maps and initial state that
 * ComponentDataProtocol and StatefulComponent require. Every property has a default, so an
 * instance can be built with no arguments. Most defaults are null, except zoomControllers (false)
 * and locationUserEnable (true, though still nullable).
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "map_with_points_component")
@Model
data class MapWithPointsComponentData(
    val points: List<MapPoint>? = null,
    val initPosition: Position? = null,
    val minClusterSize: Int? = null,
    val initialZoom: Float? = null,
    val mapSize: MapSize? = null,
    val zoomControllers: Boolean = false,
    val locationUserEnable: Boolean? = true,
    val polygons: List<Polygon>? = null,
    val floatingButtonImage: String? = null,
    val floatingTopLeftBadge: FloatingBadge? = null,
    val floatingTopRightBadge: FloatingBadge? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null,
) : ComponentDataProtocol, StatefulComponent {

    /**
     * Event name strings for map, point, camera and floating-control events. The values don't
     * always match the constant names: ON_FLOATING_BUTTON_CLICK_EVENT holds
     * ON_FLOATING_BUTTON_CLICK, so compare against the value.
     */
    companion object {
        const val ON_FLOATING_BUTTON_CLICK_EVENT = "ON_FLOATING_BUTTON_CLICK"
        const val ON_LEFT_TOP_BADGE_CLICK_EVENT = "ON_LEFT_TOP_BADGE_CLICK_EVENT"
        const val ON_RIGHT_TOP_BADGE_CLICK_EVENT = "ON_RIGHT_TOP_BADGE_CLICK_EVENT"
        const val EVENT_ON_CLICK_POINT = "ON_CLICK_POINT"
        const val EVENT_ON_TOUCH_MAP = "ON_TOUCH_MAP"
        const val EVENT_ON_FINISH_ANIMATION_CAMERA = "EVENT_ON_FINISH_ANIMATION_CAMERA"
        const val EVENT_ON_CANCEL_ANIMATION_CAMERA = "EVENT_ON_CANCEL_ANIMATION_CAMERA"
    }
}
