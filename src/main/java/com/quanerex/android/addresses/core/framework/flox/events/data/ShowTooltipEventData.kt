/*
 * Describes a tooltip to show for a brick: its text, whether the user may dismiss it, and how
 * AddressesTooltipView places the tooltip, its caret and its text.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.Spacing
import com.quanerex.android.addresses.core.presentation.widgets.AddressesTooltipView
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * Each property has a default, so a payload may leave out any field, and an absent spacing stays
 * null.
 */
@Model
data class ShowTooltipEventData(
    val id: String = "",
    val brickId: String = "",
    val title: String = "",
    val text: String = "",
    val isDismissible: Boolean = true,
    val position: AddressesTooltipView.Position = AddressesTooltipView.Position.ABOVE,
    val positionGravity: AddressesTooltipView.Gravity = AddressesTooltipView.Gravity.MIDDLE,
    val caretGravity: AddressesTooltipView.Gravity = AddressesTooltipView.Gravity.MIDDLE,
    val textGravity: AddressesTooltipView.Gravity = AddressesTooltipView.Gravity.MIDDLE,
    val spacing: Spacing? = null
) : Serializable
