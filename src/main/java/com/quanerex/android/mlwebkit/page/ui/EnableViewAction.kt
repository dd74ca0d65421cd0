/*
 * Turns on both the enabled and the focusable state of the given view.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.view.View

internal object EnableViewAction : (View) -> Unit {
    override fun invoke(v: View)
    {
        v.isEnabled = true
        v.isFocusable = true
    }
}
