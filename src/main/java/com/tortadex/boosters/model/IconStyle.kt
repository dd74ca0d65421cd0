/*
 * Optional layout settings for an Icon: a vertical alignment plus inner and outer spacing, each
 * null by default, so any may be left unset.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.VerticalAlignment
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IconStyle(val alignment: VerticalAlignment? = null,
                     val spacing: ComponentSpacing? = null,
                     val outerSpacing: ComponentSpacing? = null)
