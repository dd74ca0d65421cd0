/*
 * Holds the data for a list row tagged with the profile_image_row ui type: a required image url,
 * an optional badge image, and the optional event maps and style required by
 * ComponentDataProtocol, all defaulting to null.
 */
package com.tortadex.android.userprofile.model.component

import com.quanerex.android.commons.serialization.annotations.Model
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType

@RowType(uiType = "profile_image_row")
@Model
data class ProfileImageRowData(
    val imageUrl: String,
    val badgeEditImage: String? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ComponentStyle? = null
) : ComponentDataProtocol {
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
