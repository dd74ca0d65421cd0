/*
 * Handles the "track_analytics" page action, sending either an event or a screen view to
 * GATrackerManager. Arguments are read through TrackAnalyticsArguments, custom dimensions are
 * rebuilt into an Int-keyed map, and the type-specific fields are checked before anything is sent.
 * The checks and the site ID lookup write errorMessage, which execute returns when any step fails.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.analytics.GATrackerManager
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import kotlin.math.roundToInt

internal class TrackAnalyticsAction : PageNativeAction {
    /**
     * Stores an error message that will be returned by [JsResult.error].
     */
    private lateinit var errorMessage: String

    override val category = ActionFlags.FLAG_TWO

    override val action = "track_analytics"

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        val pageContext = webViewApi as PageNativeActionContext
        val trackAnalyticsArgs = TrackAnalyticsArguments(request.args)
        val customDimensionsRawMap = request.args["customDimensions"]

        // Keys that do not parse as Int are dropped and values are stringified, so
        // {"1":"a","x":"b"} yields {1:"a"}; a missing or non-map argument leaves the map empty.
        val customDimensionsIntMap: MutableMap<Int, String> = mutableMapOf()
        val customDimensionsMap = customDimensionsRawMap as? Map<*, *>
        customDimensionsMap?.entries?.forEach { entry ->
            val key = entry.key.toString().toIntOrNull()
            val value = entry.value.toString()
            if (key != null) {
                customDimensionsIntMap[key] = value
            }
        }

        // Despite its name this is true when a check failed, as setErrorIfInvalid and the else
        // branch both return true for an error.
        val isValidRequest = when (trackAnalyticsArgs.type) {
            // Track pageview should contain "path".
            "pageview" -> setErrorIfInvalid(trackAnalyticsArgs.path, WebKitApiNames.pathKey)
            // Track event should contain both "action" and "category".
            "event" -> setErrorIfInvalid(trackAnalyticsArgs.action, WebKitApiNames.actionKey) ||
                setErrorIfInvalid(trackAnalyticsArgs.category, WebKitApiNames.categoryKey)
            // Any other type is rejected with an error message.
            else -> {
                errorMessage = "The 'type' cannot be empty and must be 'pageview' or 'event'."
                true
            }
        }
        // The site ID is looked up only when the field checks passed, so its error never replaces
        // a field error.
        val isSiteIdMissing = !isValidRequest && SiteManager.getInstance().siteId == null
        if (isSiteIdMissing) {
            errorMessage = "The action could not be completed due to an error retrieving the site ID. If the error persists report it to WebKit"
        }
        // Sends only when no field error and no site ID error occurred; type is then "event" or
        // "pageview".
        return if (!isValidRequest && !isSiteIdMissing) {
            if (trackAnalyticsArgs.type == "event") {
                GATrackerManager.sendEvent(
                    SiteManager.getInstance().siteId.toString(),
                    trackAnalyticsArgs.action as String,
                    trackAnalyticsArgs.category as String,
                    trackAnalyticsArgs.label,
                    trackAnalyticsArgs.value?.roundToInt(),
                    trackAnalyticsArgs.nonInteraction,
                    customDimensionsIntMap,
                    trackAnalyticsArgs.userId,
                    null,
                    pageContext.context.applicationContext
                )
            } else if (trackAnalyticsArgs.type == "pageview") {
                // The campaign is set on the shared tracker before the screen view is sent.
                GATrackerManager.getInstance().campaign = trackAnalyticsArgs.campaign
                GATrackerManager.sendScreenView(
                    SiteManager.getInstance().siteId.toString(),
                    trackAnalyticsArgs.path as String,
                    customDimensionsIntMap,
                    trackAnalyticsArgs.userId,
                    null,
                    pageContext.context.applicationContext
                )
            }
            JsResult.success()
        } else {
            JsResult.error(errorMessage)
        }
    }

    /**
     * Validates [argument], set the error message if invalid and returns [Boolean] whether
     * a validation error has occurred.
     */
    private fun setErrorIfInvalid(argument: Any?, key: String): Boolean {
        // A missing value, a non-string or an empty string all fail, and the message becomes the
        // key name itself.
        val isInvalid = argument !is String || argument.isEmpty()
        if (isInvalid) {
            errorMessage = key
        }
        return isInvalid
    }
}
