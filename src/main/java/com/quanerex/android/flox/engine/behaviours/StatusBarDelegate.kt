package com.quanerex.android.flox.engine.behaviours

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.quanerex.android.flox.engine.flox_models.StatusBarTextStyle

/**
 * Paints the status bar of a flox screen: its color, and dark or light icons over it.
 */
class StatusBarDelegate(private val activity: Activity?) {

    /**
     * A null or unparsable color keeps the current one; a null style keeps the current icons.
     */
    fun setStatusBar(color: String?, textStyle: StatusBarTextStyle?) {
        val window = activity?.window ?: return
        if (!color.isNullOrEmpty()) {
            try {
                window.statusBarColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                // The current color stays.
            }
        }
        val decorView = window.decorView
        when (textStyle) {
            StatusBarTextStyle.DARK -> decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            StatusBarTextStyle.LIGHT -> decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            null -> Unit
        }
    }
}
