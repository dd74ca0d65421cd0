package com.quanerex.android.analytics

import android.content.Context
import com.google.android.gms.analytics.Tracker

/**
 * The app's Google Analytics state: the custom dimensions sent with each hit, the tracking id of
 * each site, and one underlying tracker per tracking id.
 */
class GATracker private constructor() {

    var customDimensions: MutableMap<Int, String> = mutableMapOf()
    var configuration: AnalyticsConfiguration? = null
    var userId: String? = null
    var sampleRate: Double? = null
    var gaTrackingIds: Map<String, String> = emptyMap()
    var appName: String? = null
    var appVersion: String? = null
    var trackingLevel: TrackingLevel = TrackingLevel.FULL

    /** The tracking id of the configuration's current site, or null when the site has none. */
    fun getTrackingId(): String? = configuration?.siteId?.let { gaTrackingIds[it] }

    /** How much is sent. */
    enum class TrackingLevel { NONE, ERRORS, FULL }

    class TrackerNotFoundException(message: String) : Exception(message)

    /** The underlying tracker of one tracking id. */
    class TrackerHolder(val tracker: Tracker)

    companion object {
        @JvmStatic
        var userIdDimension = 0

        @JvmStatic
        var nicknameDimension = 0

        @JvmStatic
        lateinit var instance: GATracker
            private set

        private val trackers = HashMap<String, TrackerHolder>()

        @JvmStatic
        @Synchronized
        fun createInstance() {
            instance = GATracker()
        }

        /** The tracker of the given id, made on first use; a null id has none. */
        @JvmStatic
        @Synchronized
        @Throws(TrackerNotFoundException::class)
        fun getTracker(trackingId: String?, context: Context): TrackerHolder {
            if (trackingId == null) {
                throw TrackerNotFoundException("No tracking id for the current site")
            }
            return trackers.getOrPut(trackingId) { TrackerHolder(Tracker(context.applicationContext, trackingId)) }
        }
    }
}
