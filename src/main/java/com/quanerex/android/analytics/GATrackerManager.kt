package com.quanerex.android.analytics

import android.content.Context

/**
 * Sends Google Analytics hits (events and screen views) for a site through that site's tracker of
 * [GATracker]. A site without a tracking id sends nothing.
 */
object GATrackerManager {

    /** The campaign sent with the next hits; null sends none. */
    var campaign: String? = null

    @JvmStatic
    fun getInstance(): GATrackerManager = this

    @JvmStatic
    fun sendEvent(
        siteId: String, action: String, category: String, label: String?, value: Int?, nonInteraction: Boolean?,
        customDimensions: Map<Int, String>?, userId: String?, extras: Map<String, String>?, context: Context,
    ) {
        val hit = mutableMapOf("&t" to "event", "&ec" to category, "&ea" to action)
        label?.let { hit["&el"] = it }
        value?.let { hit["&ev"] = it.toString() }
        if (nonInteraction == true) hit["&ni"] = "1"
        send(siteId, hit, customDimensions, userId, extras, context)
    }

    @JvmStatic
    fun sendScreenView(
        siteId: String, path: String, customDimensions: Map<Int, String>?, userId: String?,
        extras: Map<String, String>?, context: Context,
    ) = send(siteId, mutableMapOf("&t" to "screenview", "&cd" to path), customDimensions, userId, extras, context)

    private fun send(
        siteId: String, hit: MutableMap<String, String>, customDimensions: Map<Int, String>?, userId: String?,
        extras: Map<String, String>?, context: Context,
    ) {
        val trackingId = GATracker.instance.gaTrackingIds[siteId] ?: return
        customDimensions?.forEach { (index, dimension) -> hit["&cd$index"] = dimension }
        userId?.let { hit["&uid"] = it }
        campaign?.let { hit["&cn"] = it }
        extras?.let { hit.putAll(it) }
        GATracker.getTracker(trackingId, context).tracker.send(hit)
    }
}
