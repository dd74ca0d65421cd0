package com.quanerex.android.user_blocker.tracking

import com.quanerex.android.melidata.Melidata2

/**
 * Tracks the user blocker's events ("REDIRECT/LOAD", "ASYNC_MODE_LOAD"...) under
 * /user_blocker/, with their source or outcome and extra data.
 */
object UserBlockerTracker {
    fun track(event: String, type: String?, data: Map<String, Any?>?) {
        Melidata2.trackEvent("/user_blocker/" + event.lowercase())
            .withData("type", type)
            .withData(data)
            .send()
    }
}
