/*
 * Handles a login-finish event bundle. An "event_type" of "login_success" completes the channel
 * with true at once. Any other value, or a missing one, first has the held interceptor refresh a
 * handler chosen by a feature flag, then completes the channel with false.
 */
package com.quanerex.android.mlwebkit.page.auth

import android.os.Bundle
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.quanerex.android.mlwebkit.page.auth.handler.LoginErrorHandler
import com.quanerex.android.mlwebkit.page.auth.handler.LoginNavigationHandler
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

internal class LoginBundleEventSubscriber(
    private val channel: SingleChannel?,
    private val holder: AuthInterceptorHolder
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        val eventName = bundle.getString("event_type")
        // A missing "event_type" yields null here, so it counts as a failure.
        val succeeded = eventName == LOGIN_SUCCESS

        if (succeeded) {
            channel?.cancel(succeeded)
            return
        }

        // With no interceptor held, the only step left is completing the channel with false. The
        // cast below throws if the held object is not an AuthInterceptor.
        holder.interceptor?.let { authMarker ->
            with(authMarker as AuthInterceptor) {
                val handler: ComponentLayoutUtils = if (isWebkitNewLoginHandlerEnabled()) {
                    LoginErrorHandler(webkitPageUi, retryLoadPage)
                } else {
                    val isTaskRoot = activity.isTaskRoot
                    LoginNavigationHandler(navigationNativeApi)
                }

                handler.refresh()
            }
        }

        channel?.cancel(succeeded)
    }

    private fun isWebkitNewLoginHandlerEnabled() =
        FeatureFlags.isFlagEnabled("is_webkit_new_login_handler_enabled", true)
}

internal const val LOGIN_SUCCESS = "login_success"
