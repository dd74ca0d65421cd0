/*
 * Hosts a navigation container and, whenever it receives an intent carrying a data URI, copies the
 * URI's query parameters into a map, resets the registration graph and navigates to its
 * destination with that map under "data". The first intent, seen in onCreate, pops any existing
 * registration entry before navigating; later intents from onNewIntent just push. From onStart to
 * onStop it listens on a dispatcher channel and finishes itself when an event's "action" is
 * "clear_module_navigation".
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import java.util.HashMap

abstract class FlowNavigationActivity: AppCompatActivity(), Subscriber {

    override fun engineClass(): Class<*>? {
        return EventDispatcher::class.java
    }

    override fun threadMode(): ThreadMode {
        return ThreadMode.CALLER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flux_client_navigation_containing_activity)
        // The launching intent clears navigation so the first destination replaces any earlier
        // registration entry.
        handleDeepLinkIntent(intent, true)
    }

    /**
     * Any other action, or a bundle without "action", is ignored.
     */
    override fun onEvent(eventBundle: Bundle) {
        when (eventBundle.getString("action")) {
            "clear_module_navigation" -> finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A re-delivered intent pushes a new registration destination on top of the existing stack
        // instead of popping it.
        handleDeepLinkIntent(intent, false)
    }

    private fun handleDeepLinkIntent(intent: Intent?, clearNavigation: Boolean) {
        // Without a data URI nothing happens: the graph is neither reset nor navigated.
        intent?.data?.let { data ->
            val bundle = Bundle()
            val extraData = mutableMapOf<String, String>()
            // If reading parameters throws, the exception is reported and navigation still goes
            // ahead with the entries collected so far.
            try {
                data.queryParameterNames?.iterator()?.let { queryParameterIterator ->
                    while (queryParameterIterator.hasNext()) {
                        val current = queryParameterIterator.next()
                        // Example: "?a=1&b=2" gives {a=1, b=2}; a repeated name keeps only its
                        // first value.
                        extraData[current] = data.getQueryParameter(current)!!
                    }
                }
            } catch (exception: Exception) {
                CrashTracker.notifyWithMetadata(
                    "open_flow_with_deeplink",
                    "",
                    TrackableException("Could not get extra data of the intent", exception)
                )
            }

            bundle.putSerializable("data", HashMap(extraData))

            (this.supportFragmentManager.findFragmentById(R.id.flux_client_fragment_container) as NavHostFragment).run {
                // Setting the graph each time resets navigation state before the navigate call
                // below.
                navController.setGraph(navController.navInflater.inflate(R.navigation.registration_navigation), null)
                // With clearNavigation, popUpTo inclusive drops any existing
                // registration_navigation entry before the new one is added.
                navController.navigate(
                    R.id.registration_navigation,
                    bundle,
                    if (clearNavigation) NavOptions.Builder().setPopUpTo(R.id.registration_navigation, true).build() else null
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only while started, so a clear action posted after onStop does not finish
        // the activity.
        DataDispatcher.subscribe("delta_channel_for_events", this)
    }

    override fun onStop() {
        DataDispatcher.unsubscribe("delta_channel_for_events", this)
        super.onStop()
    }

}
