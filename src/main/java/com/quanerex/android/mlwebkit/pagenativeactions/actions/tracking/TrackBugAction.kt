/*
 * Handles the page's 'track_bug' request by checking that error tracking is available, validating
 * the error type and message, and then reporting the bug to the crash tracker. execute first
 * clears errorMessage. Each check then writes its text into errorMessage, either directly or
 * through setErrorIfInvalid. If any text remains, that text is returned as the error result.
 * Otherwise an extras map is built, keyed by the second element of the companion pairs. Optional
 * stack trace and frontend details are added, with any access token in the URL masked, and one
 * notification carrying the message is sent.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.AccessTokenPatterns

internal class TrackBugAction : PageNativeAction {
    // Error tracking utils and logic
    private val checker by lazy(WebKitFeatureCheckerFactory)
    /**
     * Instance state shared between execute and setErrorIfInvalid; execute resets it to null
     * before validating, and a non-null value at the end selects the error result.
     */
    private var errorMessage: String? = null

    /**
     * Set the error associated to the received value.
     *
     * @param value Value to evaluate.
     * @param errMsg Error message to set.
     *
     * @return True if the value is incorrect, false otherwise.
     */
    private fun setErrorIfInvalid(
        value: Any?,
        errMsg: String,
    ): Boolean {
        // Null, non-String values and empty strings all count as invalid.
        val isInvalid = value !is String || value.isEmpty()
        if (isInvalid) errorMessage = errMsg
        return isInvalid
    }

    override val action: String = "track_bug"

    override val category = ActionFlags.FLAG_TWO

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi,
    ): JsResult {
        // The cast throws ClassCastException if the api is not a PageNativeActionContext.
        val extendedJsApi = api as PageNativeActionContext
        val data = TrackBugArguments(request.args)
        errorMessage = null

        // Activity context used to check whether error tracking is enabled
        val activity = extendedJsApi.fragmentManager

        // Validating the received arguments.
        if (activity == null) errorMessage = "Activity context is null"
        else if (!checker.isErrorTrackingEnabled(activity)) errorMessage = "Error tracking is not enabled."
        // The checks below still run after an availability error, and a failing one overwrites
        // errorMessage. For example, with tracking disabled and type "info", the type message is
        // returned.
        val errType = data.type
        val errMsg = "The 'type' of the error value must be a 'warning' or 'error'."
        // The type must be exactly "warning" or "error". The cast on the next branch is reached
        // only after setErrorIfInvalid has confirmed a String.
        val isNotType = when {
            setErrorIfInvalid(errType, errMsg) -> true
            (errType as String) != "warning" && errType != "error" -> {
                errorMessage = errMsg
                true
            }
            else -> false
        }
        // The message is checked only when the type passed, so an invalid type reports only the
        // type error.
        if (!isNotType) setErrorIfInvalid(data.message, "The 'message' value must be a non empty string.")

        return if (errorMessage != null) {
            JsResult.error(errorMessage!!)
        } else {
            // Reports the bug to the crash tracker
            val args = mutableMapOf<String, String?>(
                TYPE_PAIR.second to data.type,
                MESSAGE_PAIR.second to data.message,
            )
            // The stack trace entry is added only when the argument is present.
            data.stackTrace?.let {
                args += STACKTRACE_PAIR.second to it
            }

            // If frontendName is null, the let block is skipped and a separate notification
            // reports the raw frontend name, version and URL under the first element of each pair.
            // Otherwise the let block returns Unit, so the elvis branch never runs.
            data.frontendName
                ?.let { name ->
                    val version = data.frontendVersion
                    val url = data.url
                    args += FRONTEND_NAME_PAIR.second to name
                    args += FRONTEND_VERSION_PAIR.second to version

                    // The URL is masked only when it contains "accessToken". The replacement keeps
                    // the regex's first captured group after the "hidden" marker.
                    val replacedUrl = if (url?.contains("accessToken") == true) {
                        AccessTokenPatterns.accessTokenRegex.replace(url, "accessToken=hidden$1")
                    } else {
                        url
                    }

                    args += URL_PAIR.second to replacedUrl
                } ?: CrashTracker.notifyWithExtras(
                mapOf(
                    FRONTEND_NAME_PAIR.first to data.frontendName,
                    FRONTEND_VERSION_PAIR.first to data.frontendVersion,
                    URL_PAIR.first to data.url,
                ),
                TrackableException("Provided arguments in the extras has invalid format"),
            )

            CrashTracker.setContext("")
            // Reaching this branch means setErrorIfInvalid accepted the message as a non-empty
            // String, so the entry is present.
            val message = args[MESSAGE_PAIR.second]!!
            @Suppress("UNCHECKED_CAST")
            CrashTracker.notifyWithExtras(args as Map<String, Any>, TrackableException(message))

            JsResult.success()
        }
    }

    /**
     * In each pair, the first element keys the invalid-format report and the second element is the
     * label used in the bug report extras.
     */
    companion object {
        internal val TYPE_PAIR = "type" to "Type"
        internal val MESSAGE_PAIR = "message" to "Message"
        internal val STACKTRACE_PAIR = "stacktrace" to "Stacktrace"
        internal val URL_PAIR = "url" to "URL"
        internal val FRONTEND_NAME_PAIR = "frontend_name" to "Frontend Name"
        internal val FRONTEND_VERSION_PAIR = "frontend_version" to "Frontend Version"
    }
}
