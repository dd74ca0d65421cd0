/*
 * Runs the stored action on click; the clicked view is unused.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.view.View

internal class GenericErrorClickListener(private val action: () -> Unit) : (View) -> Unit {

    override fun invoke(v: View) {
        action()
    }
}
