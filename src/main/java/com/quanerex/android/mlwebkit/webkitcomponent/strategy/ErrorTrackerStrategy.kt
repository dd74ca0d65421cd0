/*
 * Reports an error sent by a web page to CrashTracker and answers through the ResultCallback.
 * handle first asks the feature checker whether error tracking is on for the host's context, then
 * runs validateData, which records why the input failed in errorMessage so handle can send it back
 * under the cause and info keys. Valid input is copied into a map keyed by report labels. Optional
 * extras add the app name, version, URL (with the accessToken value masked) and site id, and the
 * app name becomes the CrashTracker context before the report is sent. errorMessage and
 * contextError are instance fields that each call overwrites.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy

import android.text.TextUtils
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost
import com.quanerex.android.mlwebkit.webkitcomponent.security.WebKitFeatureChecker
import com.quanerex.android.mlwebkit.webkitcomponent.security.WebKitFeatureCheckerImpl
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

class ErrorTrackerStrategy : ActionStrategy {

    private lateinit var errorMessage: String
    private lateinit var contextError: String
    private val checker: WebKitFeatureChecker by lazy {
        WebKitFeatureCheckerImpl(FeatureFlags.instance)
    }

    override fun handle(
        linker: WebViewHost,
        args: Any
        ,
        callback: ResultCallback
    ) {
        // When tracking is off this returns without calling the callback, so the caller gets no
        // result at all.
        if (!checker.isErrorTrackingEnabled(linker.context)) return

        // errorMessage is only assigned on a false path, so it is read only in the branch below.
        val isValid = validateData(args)

        if (!isValid) {
            val errorMap = hashMapOf(
                CAUSE_KEY to VALIDATION_ERROR_CAUSE,
                INFO_KEY to errorMessage
            )
            callback.onResult(null, errorMap)
        } else {
            // The cast holds because validateData returns true only for a Map.
            args as Map<String, Any?>
            val dataMap = hashMapOf<String, Any?>()
            // Each key pair reads the incoming key (first) and writes the report label (second),
            // e.g. "type" becomes "Type".
            dataMap[typeKey.second] = args[typeKey.first] as String?
            dataMap[messageKey.second] = args[messageKey.first] as String?
            val stacktrace = args[stacktraceKey.first]
            // A stacktrace of any other type is left out of the report rather than rejected.
            if (stacktrace is String) {
                dataMap[stacktraceKey.second] = stacktrace
            }

            val extras: Any? = args[extrasKey]
            // Reset on every call so an earlier call's app name is not reused; it stays empty
            // unless the extras parse fully.
            contextError = ""

            if (extras is Map<*, *>) {
                // A non-string value for one of these fields throws ClassCastException; fields
                // already written to dataMap before the failure stay in the report.
                try {
                    extras as Map<String, Any?>

                    dataMap[appNameKey.second] = extras[appNameKey.first] as String
                    dataMap[appVersionKey.second] = extras[appVersionKey.first] as String
                    var url = extras[urlKey.first] as String
                    // Hide the access token value before the URL is reported
                    if (url.contains("accessToken") == true) {
                        // The lazy match stops at the first '&' or the end, and $1 restores that
                        // '&', e.g. "a?accessToken=abc&b=1" becomes "a?accessToken=hidden&b=1".
                        url = (accessTokenPattern.replace(url, "accessToken=hidden$1"))
                    }
                    dataMap[urlKey.second] = url
                    dataMap[siteIdKey.second] = extras[siteIdKey.first] as String
                    // Set only after every extras field was read, so partially valid extras leave
                    // the context empty.
                    contextError = extras[appNameKey.first] as String
                } catch (exception: ClassCastException) {
                    // The raw extras are reported separately with a fixed message, and the main
                    // error is still reported below.
                    CrashTracker.notifyWithExtras(
                        extras as Map<String, Any>,
                        TrackableException(
                            INVALID_EXTRAS_MESSAGE
                        )
                    )
                }
            }

            // The context is set before notifying so this report carries it.
            CrashTracker.setContext(contextError)
            // validateData guaranteed a non-empty string message, so this cast holds.
            CrashTracker.notifyWithExtras(dataMap, TrackableException(dataMap[messageKey.second] as String))
            callback.onResult(SUCCESS_RESULT_VALUE, null)
        }
    }

    /**
     * Checks in order that the input is a Map, that type is "warning" or "error" and that message
     * is a non-empty string; errorMessage names the first rule that fails, e.g. type "info" gives
     * INVALID_TYPE_MESSAGE even when the message is valid.
     */
    private fun validateData(
        rawData: Any?
    ): Boolean =
        when {
            rawData !is Map<*, *> -> {
                errorMessage = INVALID_DATA_MESSAGE
                false
            }

            else -> {
                rawData as Map<String, Any?>

                val type = rawData[typeKey.first]
                if (type !is String || TextUtils.isEmpty(type) || (type != "warning" && type != "error")) {
                    errorMessage = INVALID_TYPE_MESSAGE
                    false
                } else {
                    val message = rawData[messageKey.first]
                    if (message !is String || TextUtils.isEmpty(message)) {
                        errorMessage = INVALID_MESSAGE
                        false
                    } else true
                }
            }
        }

    companion object {
        const val SUCCESS_RESULT_VALUE = "Success"

        /**
         * Group 1 captures the '&' that ends the token, or nothing at the end of the string.
         */
        private val accessTokenPattern = Regex("\\baccessToken=.*?(&|$)")

        private const val CAUSE_KEY = "cause"
        private const val VALIDATION_ERROR_CAUSE = "validation_error"
        private const val INFO_KEY = "info"

        private val typeKey = "type" to "Type"
        private val messageKey = "message" to "Message"
        private val stacktraceKey = "stacktrace" to "Stacktrace"
        private const val extrasKey = "extras"
        private val appNameKey = "appName" to "App Name"
        private val appVersionKey = "appVersion" to "App Version"
        private val urlKey = "url" to "URL"
        private val siteIdKey = "siteId" to "Site ID"


        private const val INVALID_TYPE_MESSAGE: String ="The 'type' of the error value must be a 'warning' or 'error'."
        private const val INVALID_MESSAGE: String = "The 'message' value must be a non empty string."
        private const val INVALID_EXTRAS_MESSAGE: String = "Provided arguments in the extras has invalid format"
        private const val INVALID_DATA_MESSAGE = "The 'args' value must be a Map."
    }


}
