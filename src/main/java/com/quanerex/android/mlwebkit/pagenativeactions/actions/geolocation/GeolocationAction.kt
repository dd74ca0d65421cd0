/*
 * Answers the page's "get_geolocation" action with the device position or an error result. execute
 * takes barStore, a PermissionsBehaviour, modalApi and fragmentManager from the context, then
 * checks the GPS setting. It obtains location permission if it is not already held, and waits for
 * a single location from LocationProvider. checkGeolocationResult then turns that location into a
 * latitude/longitude map, or into an error message when the location is expired or failed.
 * Exceptions thrown inside the flow come back as error results that carry the exception message.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation

import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationFailure
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationResult
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationSuccess
import com.quanerex.android.permission.PermissionsBehaviour

internal class GeolocationAction : PageNativeAction {
    override val action: String = "get_geolocation"

    override val category: ActionFlags = ActionFlags.FLAG_TWO

    override suspend fun execute(request: NativeActionRequest, webViewApi: WebViewApi): JsResult {
        // The cast requires every WebViewApi passed here to be a PageNativeActionContext; a
        // mismatch throws before the try block, so it is not turned into a JsResult.
        val context = webViewApi as PageNativeActionContext
        val barStore = context.barStore
        // An absent behaviour, or one of another type, leaves this null, which leads to the
        // generic "not available" error.
        val periodBehaviour = context.behaviour?.findBehaviour(PermissionsBehaviour::class.java) as PermissionsBehaviour?
        val rightButton = context.modalApi
        val fragmentManager = context.fragmentManager

        // All four dependencies must be present; if any is null, the code skips straight to the
        // final return.
        if (periodBehaviour != null && barStore != null && rightButton != null && fragmentManager != null) {
            return try {
                // The setting is checked before permission, so when location is disabled the
                // method returns without prompting the user.
                if (!LocationProvider.locationIsEnabled(context.context)) {
                    return JsResult.error("Geolocation is disabled")
                }
                (
                    if (PermissionsHelper.hasLocationPermission(periodBehaviour)) {
                        LocationProvider.awaitLocation(context.context)
                    } else {
                        // A denied request returns a permissions error at once; a granted one
                        // continues exactly as if permission had already been held.
                        val permissionGranted = PermissionsHelper.requestPermissions(rightButton, periodBehaviour, fragmentManager)
                        if (permissionGranted) {
                            LocationProvider.awaitLocation(context.context)
                        } else {
                            return JsResult.error("Location permissions not granted")
                        }
                    }
                    )?.let { checkGeolocationResult(it) } ?: return JsResult.error("Geolocation is not available")
            } catch (exception: Exception) {
                // The message may be null and is passed on unchanged.
                JsResult.error(exception.message)
            }
        }
        return JsResult.error("Geolocation is not available")
    }

    fun checkGeolocationResult(geolocationResult: GeolocationResult): JsResult {
        // Any result that is not a GeolocationSuccess is cast to GeolocationFailure and reported
        // by its error's message.
        return when (geolocationResult) {
            is GeolocationSuccess -> {
                // A location marked expired is rejected instead of being returned as a stale
                // position.
                if (!geolocationResult.geolocation.isExpired) {
                    JsResult {
                        result(
                            result = mapOf<String, Any>(
                                "latitude" to geolocationResult.geolocation.latitude,
                                "longitude" to geolocationResult.geolocation.longitude
                            )
                        )
                    }
                } else {
                    JsResult.error("Geolocation is expired")
                }
            }

            else -> JsResult.error((geolocationResult as GeolocationFailure).error.message)
        }
    }
}
