package com.quanerex.android.login

import android.content.Context
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.portable_widget.utils.PortableWidgetFeatureFlagChecker

/**
 * Logs the portable widget's session out when a login switches accounts (a role of the
 * merged com.facebook.appevents.ondeviceprocessing.e).
 */
object PortableWidgetLogout {
        @JvmStatic
        fun logoutSession(context: Context) {
            try {
                // The logout event is posted only when a session exists and the feature flag
                // allows it.
                if (SessionManager2.isLoggedIn() && PortableWidgetFeatureFlagChecker.isLogoutEnabled(context)) {
                    val authManager = AuthenticationManager.getInstance()
                    authManager.postSingleLogoutEvent()
                }
                // A session still present at this point is reported to CrashTracker, whether or
                // not the logout event was posted above.
                if (SessionManager2.getSession() != null) {
                    val err = Exception("The session should be nil after the logout occurred")
                    CrashTracker.notifyException(TrackableException("Logout exception", err))
                }
            } catch (err: Exception) {
                // Any Exception is passed to com.bugsnag.android.d.t instead of propagating.
                // Errors are not caught.
                com.bugsnag.android.d.t("Logout exception", err)
            }
        }
}
