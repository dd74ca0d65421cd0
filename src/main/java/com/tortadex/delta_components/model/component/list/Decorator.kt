/*
 * Optional decoration settings for a list element. Every field may be absent, and mode falls back
 * to ONLY_END.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Decorator(
    val type: DecoratorType? = null,
    val color: String? = null,
    val spacing: ComponentSpacing? = null,
    val mode: DecoratorMode = DecoratorMode.ONLY_END
) {
    /**
     * Keep in step with the constructor fields.
     */
    override fun toString(): String {
        return "Decorator(type=$type, color=$color, spacing=$spacing, mode=$mode)"
    }
}
