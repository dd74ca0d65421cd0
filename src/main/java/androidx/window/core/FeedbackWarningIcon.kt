package androidx.window.core

import android.content.Context
import android.graphics.drawable.Drawable

/** A feedback type's warning icon. */
interface FeedbackWarningIcon {
    fun getWarningIcon(context: Context, isFullHeaderType: Boolean): Drawable?
}
