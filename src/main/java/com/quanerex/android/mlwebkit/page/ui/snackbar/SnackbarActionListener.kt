package com.quanerex.android.mlwebkit.page.ui.snackbar

import android.view.View

/**
 * Click handler that runs the given action, ignoring the clicked view.
 */
internal class SnackbarActionListener(private val runAction: () -> Unit) : (View) -> Unit {
    /**
     * Each click runs the stored action once, whatever view was clicked.
     */
    override fun invoke(view: View) {
        runAction()
    }
}
