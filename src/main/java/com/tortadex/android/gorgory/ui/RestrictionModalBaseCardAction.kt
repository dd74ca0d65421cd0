/*
 * Handles a click in the restriction modal. It clears the launcher's showing flag, then rechecks
 * the restriction, opening its settings if still violated or going back if resolved.
 */
package com.tortadex.android.gorgory.ui

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

internal class RestrictionModalBaseCardAction(
        private val isViolated: (Context) -> Boolean,
        private val activity: Activity,
        private val openSettings: ((Context) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        RestrictionModalLauncher.isShowing = false
        if (isViolated(activity.applicationContext)) {
            openSettings?.invoke(activity.applicationContext)
        } else {
            (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
