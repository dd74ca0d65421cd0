/*
 * Reports session state from SessionProvider. Login launches the login screen and suspends until a
 * LoginBundleEventSubscriber completes a fresh channel from a "login_finish" event.
 */
package com.quanerex.android.mlwebkit.page.auth

import android.content.Context
import android.net.Uri
import com.quanerex.android.authentication.SessionProvider
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher

class MeliWebkitPageAuthenticator(
    internal val context: Context,
    internal val webkitPageLoginSubscriber: AuthInterceptorHolder
) : AuthMarker {

    override fun isLoggedIn(): Boolean = SessionProvider.getSession() != null

    override fun getAccessToken(): String? = SessionProvider.getSession()?.accessToken

    override suspend fun login(): Boolean {
        val loginRequestIntent = SafeIntent(context, Uri.parse("meli://login/")).apply {
            putExtra("registration_uri", Uri.parse("meli://registration/"))
        }
        val single = SingleChannel()
        with(webkitPageLoginSubscriber) {
            val subscriber = LoginBundleEventSubscriber(single, webkitPageLoginSubscriber)
            // Subscribing before the activity starts means an early finish event is not missed.
            EventDispatcher.subscribe("login_finish", subscriber)
            try {
                context.startActivity(loginRequestIntent)
                // A null channel result is treated as a failed login.
                return single.receive() as Boolean? ?: false
            } finally {
                // The subscriber is removed even if the wait is cancelled or startActivity throws.
                EventDispatcher.unsubscribe("login_finish", subscriber)
            }
        }
    }
}
