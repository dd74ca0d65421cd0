/*
 * Runs the toolbar constraint transition on toolBarApi.toolbar over animationDuration, and
 * ShowToolbarAction makes the same call with the first two config values swapped.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig

internal class HideToolbarAction(
    private val toolBarApi: ToolBarApi,
    private val animationDuration: Long
) : () -> Unit {

    override fun invoke() {
        toolBarApi.topBarUtils.applyConstraintTransition(
            toolBarApi.toolbar,
            0,
            TranslationConstraintsConfig(3, 4, 3),
            animationDuration
        )
    }
}
