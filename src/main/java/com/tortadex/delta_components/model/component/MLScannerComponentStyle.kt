/*
 * Describes the scanner component's look as an immutable data class. The dimmer, hint and
 * loading-spinner toggles and the bottom margin, which defaults to XXX_LARGE, have their own
 * defaults. The four ComponentStyleProtocol properties default to null.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MLScannerComponentStyle(

	val enableDimmer: Boolean = false,

	val enableHint: Boolean = true,

	val bottomMarginSize: SpacingValues = SpacingValues.XXX_LARGE,

	val enableLoadingSpinner: Boolean = true,

	override val spacing: ComponentSpacing? = null,

	override val outerSpacing: ComponentSpacing? = null,

	override val backgroundColor: String? = null,

	override val background: ComponentBackground? = null

) : ComponentStyleProtocol
