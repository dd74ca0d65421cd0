/*
 * Holds styling for the aspirational card: start and end colors as strings, plus the background
 * and spacing fields ComponentStyleProtocol requires.
 */
package unnamed

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property is nullable and defaults to null.
 */
@Model
data class CardAspirationalComponentStyle(
    var startColor: String? = null,
    var endColor: String? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
