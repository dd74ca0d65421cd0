/*
 * Animates the view's bellow container into a fixed translation constraint layout over the
 * duration given at construction.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.view.View
import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig

internal class ApplyBellowConstraintsAction(
    private val bellowToolbarView: BellowToolbarView,
    private val animationDuration: Long
) : () -> Unit {

    override fun invoke() {
        // The 0 and the TranslationConstraintsConfig values are fixed, so instances differ only in
        // their duration.
        bellowToolbarView.topBarUtils.applyConstraintTransition(
            bellowToolbarView.bellowContainer as View,
            0,
            TranslationConstraintsConfig(3, 4, 3),
            animationDuration
        )
    }
}
