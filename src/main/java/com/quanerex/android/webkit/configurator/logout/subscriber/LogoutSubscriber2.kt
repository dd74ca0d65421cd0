/*
 * Reacts to dispatched events: after a successful login, it asks the listener's deeplinks manager
 * to fetch deeplinks from the network again for the current site. All other event types are
 * ignored.
 */
package com.quanerex.android.webkit.configurator.logout.subscriber

import android.os.Bundle
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.webkit.configurator.InternalDeeplinksConfigurator

class LogoutSubscriber2(val listener: LogoutSubscriber) : Subscriber {

    override fun engineClass(): Class<ThreadedDispatchEngine> = ThreadedDispatchEngine::class.java
    override fun threadMode(): ThreadMode = ThreadMode.CALLER

    override fun onEvent(bundle: Bundle) {
        // The bundle must hold a String under event_type; a missing or non-String value makes this
        // cast throw.
        val eventType = bundle["event_type"] as String
        if ("login_success" == eventType) {
            // The listener passed to the constructor must really be an
            // InternalDeeplinksConfigurator, or this cast throws.
            val configurator = listener as InternalDeeplinksConfigurator
            // Refresh the deeplinks only when a session is active and the site is known
            if (SessionManager2.isLoggedIn()) {
                // The site id is sent as a string together with the fixed ML argument.
                SiteManager.getInstance().siteId?.let {
                    configurator.deeplinksManager.fetchDeeplinksFromNetwork("ML", it.toString())
                }
            }
        }
    }
}
