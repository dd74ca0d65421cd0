package com.quanerex.android.addresses.core.framework.flox.bricks.data

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

/**
 * A colour that a brick gives as a string: "#RRGGBB" (or "#AARRGGBB"), one of the named text
 * colours of the shared bricks (primary, secondary, link...), or the name of a colour resource.
 */
class FloxColor private constructor() {
    companion object {
        fun parseColor(context: Context, color: String): Int {
            if (color.startsWith("#")) return Color.parseColor(color)
            com.quanerex.android.xprod_flox_components.core.framework.flox.common.FloxColor.values()
                .firstOrNull { it.name.equals(color, ignoreCase = true) }
                ?.let { return ContextCompat.getColor(context, it.color) }
            val id = context.resources.getIdentifier(color, "color", context.packageName)
            return if (id != 0) ContextCompat.getColor(context, id) else Color.parseColor(color)
        }
    }
}
