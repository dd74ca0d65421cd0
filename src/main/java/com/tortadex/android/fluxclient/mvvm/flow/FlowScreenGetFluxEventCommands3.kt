package com.tortadex.android.fluxclient.mvvm.flow

import android.view.LayoutInflater
import android.view.View
import com.tortadex.driver.R
import kotlin.jvm.internal.Lambda

/**
 * Adds the loading layout to the screen's container, unless a progress bar is already shown.
 */
internal class FlowScreenGetFluxEventCommands3(val screen : FlowScreen) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        val group = screen.container
        // The id check keeps repeated calls from stacking loading layouts. A null container makes
        // the call do nothing.
        if (group?.findViewById<View>(R.id.charlie_progressbar) == null && group != null) {
            group.addView(
                LayoutInflater.from(group.context)
                    .inflate(R.layout.charlie_loading_layout, group, false)
            )
        }
    }

}
