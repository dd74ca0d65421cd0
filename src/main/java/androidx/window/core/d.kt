package androidx.window.core

import android.content.Context
import android.graphics.drawable.Drawable

/** A feedback type's warning icon, under the optimiser's name (no part of the window library). */
interface d {
    fun getWarningIcon(context: Context, isFullHeaderType: Boolean): Drawable?
}
