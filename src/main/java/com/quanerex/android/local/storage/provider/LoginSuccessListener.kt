/*
 * On a login-success event that the injected check approves, makes the application catalog collect
 * by the user-session TTL, running on the caller's thread.
 */
package com.quanerex.android.local.storage.provider

import android.os.Bundle
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.local.storage.catalog.ApplicationCatalog
import com.quanerex.android.local.storage.catalog.CatalogHolder
import com.quanerex.android.local.storage.catalog.UserSessionTtl

class LoginSuccessListener(private val loginCheck: () -> Boolean) : LoginEventListener {

    @Suppress("UNCHECKED_CAST", "UNUSED")
    override fun onEvent(bundle: Bundle) {
        // Throws if event_type is absent or not a String, since the cast is to a non-null String.
        val event: String = bundle.get("event_type") as String

        // The literal comes first, and loginCheck runs only for login_success events.
        if ("login_success" == event && loginCheck()) {
            (CatalogHolder.INSTANCE.getApplicationCatalog() as ApplicationCatalog).collectByTtl(UserSessionTtl.INSTANCE)
        }
    }

    override fun engineClass(): Class<out ThreadedDispatchEngine> = ThreadedDispatchEngine::class.java

    override fun threadMode(): ThreadMode = ThreadMode.CALLER
}
