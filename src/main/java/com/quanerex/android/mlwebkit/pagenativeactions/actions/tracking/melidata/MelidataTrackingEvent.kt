package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.melidata

import android.net.Uri
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import java.nio.charset.Charset

/**
 * A wrapper class that encapsulates the parameters of a melidata tracking event.
 *
 * @param args An object of type ReadOnlyMap containing the tracking event data.
 */
class MelidataTrackingEvent(args: ReadOnlyMap) {

    /**
     * Delegated properties for quickly accessing the associated parameters.
     */
    val platform: Map<*, *>? by c(args, "platform")

    val type: String? by c(args, "type")

    val path: String? by c(args, "path")

    val eventData: Map<*, *>? by c(args, "event_data")

    private val deeplink: String? by c(args, "melidata-tracking-deeplink")

    val streamName: String? by c(args, "stream_name")

    val experiments: Map<*, *>? by c(args, "experiments")

    val applicationInfo: Map<*, *>? by c(args, "application")

    var pendingValue: String? = null

    /**
     * It represents the deeplink information of the `fragment`, if it exists.
     */
    var fragment: String? = null

    /**
     * It represents the `utm` values of the `http` platform data, if they exist and are not empty.
     */
    var utmParams: Map<*, *>? = null

    val httpUrl: String?

    init {
        // A String "fragment" in platform takes precedence; the deeplink's URI fragment is used
        // only when that key is missing or not a String, and stays null if neither exists.
        fragment = platform?.get("fragment") as? String
            ?: deeplink?.let {
                Uri.parse(
                    it,
                )
            }?.fragment?.let { String(it.toByteArray(), Charset.forName("UTF-8")) }

        // An empty utm map is stored as null, so callers only need a null check.
        utmParams = ((platform?.get("http") as? Map<*, *>)?.get("utm") as? Map<*, *>)
            ?.takeIf { it.isNotEmpty() }

        // Stays null when "http" is absent or not a map, or when "http_url" is not a String.
        httpUrl = (platform?.get("http") as? Map<*, *>)?.get("http_url") as? String
    }
}
