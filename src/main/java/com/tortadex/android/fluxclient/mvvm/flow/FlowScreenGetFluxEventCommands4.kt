package com.tortadex.android.fluxclient.mvvm.flow

import android.view.View
import com.tortadex.driver.R
import kotlin.jvm.internal.Lambda

/**
 * Removes the progress bar from the screen's container, if it is shown.
 */
internal class FlowScreenGetFluxEventCommands4(private val screen: FlowScreen) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        val group = screen.container
        // Only the first view with that id is removed. A null container or a missing view leaves
        // the screen unchanged.
        val view: View? = group?.findViewById(R.id.charlie_progressbar)
        if (view != null) {
            group?.removeView(view)
        }
    }

}
