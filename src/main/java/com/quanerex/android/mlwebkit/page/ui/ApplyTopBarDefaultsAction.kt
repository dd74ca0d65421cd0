/*
 * Restores the view's top bar defaults, animated over the duration supplied at construction.
 */
package com.quanerex.android.mlwebkit.page.ui

internal class ApplyTopBarDefaultsAction(
    private val bellowToolbarView: BellowToolbarView,
    private val animationDuration: Long
) : () -> Unit {

    override fun invoke() {
        bellowToolbarView.applyTopBarDefaults(animationDuration)
    }
}
