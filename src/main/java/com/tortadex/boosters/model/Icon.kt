/*
 * Describes an icon by its string, with an optional color, click event and style.
 */
package com.tortadex.boosters.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Icon(val icon: String, val color: String? = null, val eventClick: String? = null, val style: IconStyle? = null)
