/*
 * Turns off both the enabled and the focusable state of the given view.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.view.View

internal object DisableViewAction : (View) -> Unit
{
    override fun invoke(v: View)
    {
        v.isEnabled = false
        v.isFocusable = false
    }
}
