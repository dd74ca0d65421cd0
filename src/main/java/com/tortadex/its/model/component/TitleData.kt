/*
 * Pairs a styled title text with optional right and left icon titles, both null by default.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TitleData(
  val styledText: StyleableText,
  val rightIconTitle: String? = null,
  val leftIconTitle: String? = null
)
