/*
 * Extends the shared component style with an optional list decorator; unlike the decorator, the
 * four inherited style fields have no default, so each must be given, though any may be null.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.Decorator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ScannedListComponentStyle(
    val decorator: Decorator? = null,
    override val backgroundColor: String?,
    override val spacing: ComponentSpacing?,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?
) : ComponentStyleProtocol
