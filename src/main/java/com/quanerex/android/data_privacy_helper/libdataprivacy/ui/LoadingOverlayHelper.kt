package com.quanerex.android.data_privacy_helper.libdataprivacy.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tortadex.driver.R
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate
import com.quanerex.android.andesui.progress.size.AndesProgressSize
import java.lang.ref.WeakReference

/**
 * Holds the activity only weakly, so a pending hide does not keep a finished activity alive.
 */
internal class LoadingOverlayHelper(
    context: Activity,
    anchor: View
) {
    private val activityRef = WeakReference(context)

    private val rootView: ViewGroup

    init {
        // The overlay goes into the anchor's root view, fixed at construction.
        rootView = anchor.rootView as ViewGroup
    }


    private val delayMillis = 100

    fun hideWithDelay() {
        // Removes the overlay after 100 ms on the root view's queue. Nothing is removed once the
        // activity has been collected or when no overlay is shown.
        rootView.postDelayed({
            activityRef.get()?.findViewById<View>(R.id.data_privacy_progress_container)?.let(rootView::removeView)
        }, delayMillis.toLong())
    }

    fun show() {
        val activity = activityRef.get()
        // Does nothing once the activity has been collected.
        activity?.let {
            View.inflate(it, R.layout.data_privacy_helper_libdataprivacy_loading, rootView)

            val progressBar = it.findViewById<AndesProgressIndicatorIndeterminate>(R.id.data_privacy_progress_bar)
            progressBar.size = AndesProgressSize.XLARGE
            progressBar.start()
            progressBar.visibility = View.VISIBLE
        }
    }
}
