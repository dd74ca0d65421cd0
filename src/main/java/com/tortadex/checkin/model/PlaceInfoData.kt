/*
 * Carries an optional icon string, title and subtitle for the component with the rts_place_info ui
 * type.
 */
package com.tortadex.checkin.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The event maps and style have no defaults, so each caller must pass them, though null is
 * allowed.
 */
@Model
@ComponentType(uiType = "rts_place_info")
data class PlaceInfoData(
        val icon: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        override val observedEvents: Map<String, Map<String, *>>?,
        override val postableEvents: Map<String, String>?,
        override val style: ComponentStyle?
) : ComponentDataProtocol
