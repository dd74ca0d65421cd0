/*
 * For each ScreenState, it first calls hideKeyboard with the focused view, or with a new View when
 * nothing has focus, then renders the state through GolfScreenHelper.
 */
package com.tortadex.android.golf.mvvm

import android.view.View

import com.tortadex.android.charlie_toolkit.extension.hideKeyboard
import com.tortadex.android.charlie_toolkit.model.ScreenState

internal class GolfActivityUpdateUiHandler(private val activity: GolfActivity) : ((ScreenState) -> Unit) {
    override fun invoke(p1: ScreenState) {
        activity.hideKeyboard(activity.currentFocus ?: View(activity))
        GolfScreenHelper.renderScreenState(activity, p1)
    }

}
