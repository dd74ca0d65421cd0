/*
 * Hosts a notification-center fragment and turns system back presses into a published event. On
 * each view creation it adds a NotifCenterFragment to the parent fragment manager's container, but
 * only if none with the same tag is already there. On the first resume it registers a back
 * callback tied to this fragment's lifecycle. While the fragment is resumed, that callback
 * publishes an action bundle through DispatcherRegistry.
 */
package com.tortadex.driver.mvvm.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tortadex.driver.R
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment

class NotificationCenterWrapperFragment : Fragment() {

    /**
     * Set on the first resume so later resumes don't stack more callbacks on the activity's
     * dispatcher. A new instance starts false again, and the callback added by the old instance
     * goes away with the old lifecycle.
     */
    private var backCallbackAdded = false

    private fun onBackPressed() {
        DispatcherRegistry.helper.publish(
            "echo_modules_for_events",
            bundleOf(Pair("action", "on_back_last_fragment_module"))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag lookup keeps a view recreation, such as a return from the back stack, from
        // adding a second NotifCenterFragment to the same container.
        if (parentFragmentManager.findFragmentByTag(NOTIF_CENTER_TAG) == null) {
            parentFragmentManager.beginTransaction()
                .add(R.id.logistics_fragment_container, NotifCenterFragment(), NOTIF_CENTER_TAG)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (backCallbackAdded) return
        backCallbackAdded = true
        // Passing this as the lifecycle owner makes the dispatcher remove the callback when this
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Only forward the back press while this fragment is in the foreground
            if (this@NotificationCenterWrapperFragment.isResumed) {
                this@NotificationCenterWrapperFragment.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.melidriver_navigation_fragment, container, false)
    }

    private companion object {
        const val NOTIF_CENTER_TAG = "notif_center_fragment"
    }
}
