/*
 * Handles the page's 'track_melidata' request by validating the type and path, then building a
 * Melidata event or view track and sending it through sendTrack. execute stores the parsed
 * arguments in args, with the current deep link injected. sendTrack reads args and reports a
 * missing tracker through resultMessage, so execute must set args before calling it. Views are
 * skipped when a remote feature flag is enabled for the fragment manager.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.melidata

import android.net.Uri
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.WebKitApiNames
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

/**
 * Action for tracking events and views with MeliData.
 */
internal class MelidataTrackAction : PageNativeAction {

    /**
     * Read once when the action is constructed and may be null; in that case no track is built.
     */
    private val tracker = Melidata2.instance
    private var resultMessage: String? = null
    private lateinit var args: MelidataTrackingEvent

    override val action: String = "track_melidata"

    override val category: ActionFlags = ActionFlags.FLAG_TWO

    override suspend fun execute(
        request: NativeActionRequest,
        api: WebViewApi,
    ): JsResult {
        val cAPI = api as PageNativeActionContext
        // With no elevation, deepLink is null and the template below stores the text "null". An
        // elevation without a URI yields the text of Uri.EMPTY.
        val deepLink = cAPI.elevation?.let { it.uri ?: Uri.EMPTY }
        // toMutableMap copies the request arguments, so the deep link is added without changing
        // the request's map.
        args = MelidataTrackingEvent(ReadOnlyMap(
            request.args
                .toMutableMap()
                .apply {
                    put("melidata-tracking-deeplink", "$deepLink")
                }
        ))

        // Validating the received arguments.
        val type = args.type
        // Any type other than "event" or "view" fails. For example, "click" returns the type error
        // before the path is checked.
        val hasPendingError = if (type == null || (type != "event" && type != "view")) {
            args.pendingValue = "The 'type' cannot be null or empty and must be 'view' or 'event' of string type."
            true
        } else if (args.path.isNullOrEmpty()) {
            args.pendingValue = WebKitApiNames.pathErrorLabel
            true
        } else {
            false
        }

        return if (hasPendingError) {
            JsResult.error("${args.pendingValue}")
        } else {
            if (args.type == "event") {
                // A null tracker leaves track null, and sendTrack then records the builder error
                // instead of sending.
                val track: TrackBuilder? = tracker?.let { TrackBuilder(TrackType.EVENT, args.path) }
                sendTrack(cAPI, track)
            }
            if (args.type == "view") {
                val activity = cAPI.fragmentManager
                var isLightMode = false
                // The flag is read and recorded only when a fragment manager exists. Without one,
                // isLightMode stays false and the view is sent.
                activity?.let {
                    isLightMode = FeatureFlags.flagProvider
                        ?.isFlagEnabled(it, "is_webview_gobernance_enabled", false)
                        ?: false
                    FeatureFlags.trackFlag("is_webview_gobernance_enabled", isLightMode)
                }
                if (!isLightMode) {
                    val track: TrackBuilder? = tracker?.let { TrackBuilder(TrackType.VIEW, args.path) }
                    sendTrack(cAPI, track)
                }
            }
            // Success is returned only when sendTrack left no message.
            resultMessage?.let { JsResult.error(it) } ?: JsResult.success()
        }
    }

    /**
     * Attaches each optional argument to the builder and sends it last, after all data, platform
     * data, experiments, technologies and UTM and URL data are set.
     */
    private fun sendTrack(cAPI: PageNativeActionContext, track: TrackBuilder?) {
        if (track == null) {
            resultMessage = WebKitApiNames.trackBuilderLabel
            return
        }

        args.eventData?.apply {
            @Suppress("UNCHECKED_CAST")
            track.withData(this as Map<String, Any?>)
        }

        args.fragment?.let {
            track.withPlatformData(
                "fragment",
                it
            )
        }

        args.streamName?.let {
            track.forStream(it)
        }

        // Experiment keys and values are converted with toString before being added.
        args.experiments?.let {
            it.forEach { entries ->
                track.addExperiment(entries.key.toString(), entries.value.toString())
            }
        }

        // The user agent is attached to every sent track.
        track.withPlatformData(
            "webview",
            mapOf("userAgent" to cAPI.userAgent)
        )

        val applicationInfo = args.applicationInfo
        val sdkVersions = applicationInfo?.get("sdk_version") as? Map<String, String>
        // The technologies list is copied, or started empty, and "webkit" is appended. For
        // example, ["react"] becomes ["react", "webkit"].
        val technologies = (applicationInfo?.get("technologies") as? List<String>)?.toMutableList() ?: mutableListOf()

        technologies.add("webkit")
        track.addTechnologies(technologies)

        args.utmParams?.also {
            @Suppress("UNCHECKED_CAST")
            track.withUtmData(it as Map<String, String>)
        }

        args.httpUrl?.also {
            track.withHttpUrlData(it)
        }

        // A fixed webkit SDK version is set on every track just before sending.
        track.withSdkVersion("version_webkit", "v2")
        track.send()
    }
}
