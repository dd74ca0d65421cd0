/*
 * Runs the toolbar transition with config (4, 3, 3), the same call as HideToolbarAction except its
 * first two config values (3, 4) are swapped.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig

internal class ShowToolbarAction(
    private val toolBarApi: ToolBarApi,
    private val animationDuration: Long
) : () -> Unit {

    override fun invoke() {
        toolBarApi.topBarUtils.applyConstraintTransition(
            toolBarApi.toolbar,
            0,
            TranslationConstraintsConfig(4, 3, 3),
            animationDuration
        )
    }
}
