/*
 * Component data for the "rts_place_info" UI type. It carries an optional icon, title and
 * subtitle, plus the event maps and style that ComponentDataProtocol requires.
 */
package com.tortadex.rts.model.components

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "rts_place_info")
@Model
data class PlaceInfoData(
    val icon: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    override val observedEvents: Map<String, Map<String, *>>?,
    override val postableEvents: Map<String, String>?,
    override val style: ComponentStyle?
) : ComponentDataProtocol
