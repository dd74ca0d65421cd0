/*
 * Sets the toolbar cover to GONE, so it is hidden and takes no layout space.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.view.View

internal class HideToolbarCoverAction(private val toolBarApi: ToolBarApi) : () -> Unit{
    override fun invoke() {
        toolBarApi.toolbarCover.visibility = View.GONE
    }

}
