package com.quanerex.android.mlwebkit.configurator.internaldeeplinks

import android.os.Bundle
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.commons.site.SiteManager

/**
 * The "login_finish" subscriber of an [InternalDeeplinksChangeListener]: on login_success with an
 * active session, a known site and a platform id, the deeplinks of that site are fetched again.
 */
class InternalDeeplinksLoginSubscriber(private val listener: InternalDeeplinksChangeListener) : Subscriber {

    override fun engineClass(): Class<ThreadedDispatchEngine> = ThreadedDispatchEngine::class.java
    override fun threadMode(): ThreadMode = ThreadMode.CALLER

    override fun onEvent(bundle: Bundle) {
        val platformId = listener.platformId ?: return
        if ("login_success" == bundle.getString("event_type") && SessionManager2.isLoggedIn()) {
            SiteManager.getInstance().siteId?.let { listener.deeplinksManager?.fetchDeeplinks(platformId, it.toString()) }
        }
    }
}
