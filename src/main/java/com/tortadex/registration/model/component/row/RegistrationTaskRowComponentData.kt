/*
 * Holds the data for a registration step row: its text, an enabled flag, a bullet action, an icon,
 * and its completion state with badge images.
 */
package com.tortadex.registration.model.component.row

import com.tortadex.delta_components.model.component.ActionComponentData
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only description, badgeStatusImage and the three protocol fields have defaults. isComplete and
 * badgeImageCompleted are nullable but have no default, so every caller must pass them, even if
 * only as null.
 */
@Model
@RowType(uiType = "registration_step_row")
data class RegistrationTaskRowComponentData(
    val title: StyleableText,
    val description: StyleableText? = null,
    val enabled: Boolean,
    val bulletButton: ActionComponentData,
    val icon: StyleableIcon,
    val badgeStatusImage: String? = null,
    val isComplete: Boolean?,
    val badgeImageCompleted: String?,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
) : ComponentDataProtocol {
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
