/*
 * Holds a text size and two nullable offsets for icon text, both defaulting to zero.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IconTextStyle(val textSize: TextSize, val verticalTextOffset: Float? = 0f, val horizontalTextOffset: Float? = 0f)
