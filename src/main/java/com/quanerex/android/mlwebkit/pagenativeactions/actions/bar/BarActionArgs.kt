/*
 * Exposes bar settings from a read-only argument map as nullable typed properties, each delegated
 * to c under a fixed key; only barTitle changes its value before returning it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

@Suppress("TooManyFunctions")
internal class BarActionArgs(private val args: ReadOnlyMap) {
    @Suppress("MemberVisibilityCanBePrivate")
    val useWebTitle: Boolean? by c(args, "use_web_title")
    val barTitle: String?
        get() {
            // The delegate is rebuilt on each read, and the literal string "null" becomes "",
            // while "Home" or a missing key come back unchanged.
            val value: String? by c(args, "bar_title")
            return if (value == "null") "" else value
        }
    val barColor: String? by c(args, "bar_color")
    val barContentColor: String? by c(args, "bar_content_color")
    val barElevation: String? by c(args, "bar_elevation")
    val leftButtonStyle: String? by c(args, "bar_left_button_style")
    val statusBarColor: String? by c(args, "status_bar_color")
    val rightButtonIcon: String? by c(args, "bar_right_button_icon")
    val rightButtonSRLabel: String? by c(args, "bar_right_button_srlabel")
}
