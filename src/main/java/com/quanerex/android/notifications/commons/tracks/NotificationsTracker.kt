/*
 * Builds Melidata analytics tracks for notification events and sends them, with an optional
 * in-memory history of sent tracks. trackNotificationEvent gathers data from the notification's
 * JSON payload, then its extras Bundle, and picks a path from the data's "type" key. It attaches
 * UTM parameters and experiments only for certain event types, then hands everything to a
 * TrackBuilder. While history is on, each sent data map is also stored in a list that the query
 * methods read.
 */
package com.quanerex.android.notifications.commons.tracks

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.JsonObject
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton, so the history flag and list are shared by every caller in the process.
 */
object NotificationsTracker {

    private var trackHistory = false
    /**
     * Holds the same map objects that were sent, in send order; cleared only by clearTrackHistory
     * or startTrackingHistory.
     */
    private val trackHistoryList = ArrayList<MutableMap<String, Any?>>()

    @JvmStatic
    fun createMelidataData(
        eventType: String,
        actionType: String?,
        melidataJsonData: String?
    ): MutableMap<String, Any?> {
        val trackData = HashMap<String, Any?>()
        // Payload keys go in first, so the fixed keys set below override any payload key of the
        // same name.
        parseJsonString(melidataJsonData, trackData)
        trackData["event_type"] = eventType
        if (!TextUtils.isEmpty(actionType)) {
            trackData["action_type"] = actionType
        }
        trackData["context"] = "notification"
        return trackData
    }

    private fun getExperiments(experimentsControl: Boolean, jsonData: String?): List<MelidataNotificationExperiment> {
        return if (experimentsControl) parseExperiments(jsonData) else emptyList()
    }

    private fun isEventTypeToTrackExperiments(eventType: String, control: Boolean): Boolean {
        // Experiments are reported when a normal notification is shown, or when a control
        // notification is discarded.
        return (eventType == "shown" && !control) || (eventType == "discarded" && control)
    }

    @JvmStatic
    fun parseExperiments(experiments: String?): List<MelidataNotificationExperiment> {
        val experimentList = ArrayList<MelidataNotificationExperiment>()
        if (TextUtils.isEmpty(experiments)) {
            return experimentList
        }
        // Each entry value must be a JSON primitive for asString; entries with an empty name are
        // dropped by isValid.
        val experimentsObject = GsonParser.getInstance()
            .fromJson<JsonObject>(experiments, JsonObject::class.java)
        experimentsObject.entrySet().forEach {
            val experiment = MelidataNotificationExperiment(it.key, it.value.asString)
            if (experiment.isValid()) {
                experimentList.add(experiment)
            }
        }
        return experimentList
    }

    @JvmStatic
    fun parseJsonString(jsonData: String?, params: MutableMap<String, Any?>) {
        if (TextUtils.isEmpty(jsonData)) {
            return
        }
        try {
            val jsonObject = JSONObject(jsonData)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Only nested objects under keys containing "melidata" (any case) are flattened
                // into params. For example, {"Melidata_track":{"id":5}} adds id=5; other top-level
                // keys are ignored.
                if (key.contains("melidata", true)) {
                    val jsonObjectMelidata = jsonObject.getJSONObject(key)
                    val keysMelidata = jsonObjectMelidata.keys()
                    while (keysMelidata.hasNext()) {
                        val keyMelidata = keysMelidata.next()
                        params[keyMelidata] = jsonObjectMelidata.get(keyMelidata)
                    }
                }
            }
        } catch (e: JSONException) {
            // A malformed payload, or a "melidata" key whose value is not an object, is reported
            // to crash tracking rather than thrown. Pairs copied before the error stay in params.
            CrashTracker.notifyException(TrackableException("Adding JSON data to Melidata track", e))
        }
    }

    private fun parseUtmCampaign(utmCampaign: String?): Map<String, String> {
        val uri = Uri.parse(utmCampaign)
        val utmParameters = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { parameter ->
            if (parameter.lowercase(Locale.ROOT).startsWith("utm_")) {
                uri.getQueryParameter(parameter)?.let { value ->
                    utmParameters[parameter] = value
                }
            }
        }
        return utmParameters
    }

    @JvmStatic
    fun retrieveNotificationPath(params: MutableMap<String, Any?>): String {
        var path = "/notification"
        // The "type" key is consumed so it is not sent again as data. A type of "promo" gives
        // "/notification/promo"; a missing or empty type gives "/notification".
        val type = params["type"] as String?
        if (!type.isNullOrEmpty()) {
            path += "/$type"
            params.remove("type")
        }
        return path
    }

    private fun trackMelidataEvent(
        path: String,
        data: Map<String, Any?>,
        experiments: List<MelidataNotificationExperiment>,
        utmCampaign: Map<String, String>
    ) {
        // "open" and "action_open" events start from Melidata2.trackEvent; every other event type
        // builds a plain EVENT track.
        val trackBuilder = when (data["event_type"]) {
            "open", "action_open" -> Melidata2.trackEvent(path)
            else -> TrackBuilder(TrackType.EVENT, path)
        }

        if (utmCampaign.isNotEmpty()) {
            trackBuilder.withUtmData(utmCampaign)
        }

        trackBuilder.withData(data)

        experiments.forEach {
            trackBuilder.addExperiment(it.name.orEmpty(), it.variation)
        }

        trackBuilder.send()
    }

    @JvmStatic
    fun trackNotificationEvent(
        eventType: String,
        actionType: String? = null,
        melidataJsonData: String? = null,
        extras: Bundle? = null,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ) {
        // Forwards with no campaign URL, so no UTM data is attached through this overload.
        trackNotificationEvent(
            eventType,
            actionType,
            melidataJsonData,
            extras,
            null
        )
    }

    @JvmStatic
    fun trackNotificationEvent(
        eventType: String,
        actionType: String? = null,
        melidataJsonData: String? = null,
        extras: Bundle? = null
    ) {
        trackNotificationEvent(eventType, actionType, melidataJsonData, extras, null)
    }

    @Suppress("LongParameterList", "NestedBlockDepth", "ComplexMethod", "LongMethod")
    @JvmStatic
    fun trackNotificationEvent(
        eventType: String,
        actionType: String? = null,
        melidataJsonData: String? = null,
        extras: Bundle? = null,
        campaignUrl: String? = null
    ) {
        val trackData = createMelidataData(eventType, actionType, melidataJsonData)
        parseJsonString(melidataJsonData, trackData)

        // UTM data needs both an "open" event and a URL containing "utm_". A URL whose query is
        // utm_source=push&id=3 yields {utm_source=push}.
        val utmCampaignParameters = if (isUtmCampaign(campaignUrl) && isEventToTrackUtmCampaing(eventType)) {
            parseUtmCampaign(campaignUrl)
        } else {
            emptyMap()
        }

        // createMelidataData always sets event_type and context, so this branch runs on every
        // call.
        if (trackData.keys.size > 0) {
            extras?.let {
                // Dropping an empty "source" extra keeps it from overwriting a "source" value
                // taken from the payload.
                if (it.containsKey("source") && TextUtils.isEmpty(it.getString("source"))) {
                    it.remove("source")
                }
                @Suppress("DEPRECATION")
                it.keySet()?.forEach { key ->
                    if (it[key] != null) {
                        // Extras override payload keys of the same name, and every value is stored
                        // as its string form.
                        trackData[key] = it[key].toString()
                    }
                }
            }

            val isControlNotification = isControlNotification(extras)

            val path = retrieveNotificationPath(trackData)
            // A payload "experiments" value is a JSONObject whose string form is JSON text that
            // parseExperiments can read. The experiments are parsed only when the key exists and
            // the event type qualifies.
            val experiments = getExperiments(
                shouldTrackExperiments(trackData.containsKey("experiments"), isEventTypeToTrackExperiments(eventType, isControlNotification)),
                trackData["experiments"].toString()
            )
            // When the key is missing, toString yields "null", so remove runs and does nothing.
            if (trackData["experiments"].toString().isNotEmpty()) {
                trackData.remove("experiments")
            }

            trackMelidataEvent(path, trackData, experiments, utmCampaignParameters)

            if (trackHistory) {
                // The stored map is the one just sent, with "type" and "experiments" already
                // removed.
                trackHistoryList.add(trackData)
            }
        }
    }

    private fun isControlNotification(extras: Bundle?): Boolean {
        // A missing Bundle or a missing "discard_reason" both count as not control.
        return extras?.getString("discard_reason", "") == "control_notification"
    }

    private fun isEventToTrackUtmCampaing(eventType: String) = eventType == "open"

    /**
     * Case-insensitive, so "UTM_" also qualifies; a null URL gives false.
     */
    private fun isUtmCampaign(campaignUrl: String?) = campaignUrl?.contains("utm_", true) ?: false

    private fun shouldTrackExperiments(trackableExperiments: Boolean, isEventTypeExperiment: Boolean) =
        trackableExperiments && isEventTypeExperiment

    fun clearTrackHistory() {
        trackHistoryList.clear()
    }

    fun eventTypeTracked(eventType: String): Boolean = trackHistoryList.any { it["event_type"] == eventType }

    fun getEventTypeByPosition(position: Int) = trackHistoryList[position]["event_type"]

    /**
     * Returns the earliest matching track; first throws NoSuchElementException when none matches.
     */
    fun getTrackByEventType(eventType: String) = trackHistoryList.first { it["event_type"] == eventType }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getTracksCount().
     */
    fun getTrackByPosition(position: Int) = trackHistoryList[position]

    fun getTracksCount() = trackHistoryList.size

    /**
     * Finds the earliest match and then its index, so this throws when no track has that event
     * type.
     */
    fun getTrackPositionByEventType(eventType: String) = trackHistoryList.indexOf(trackHistoryList.first { it["event_type"] == eventType })

    fun startTrackingHistory() {
        // Clearing first means the history only covers tracks sent after this call.
        clearTrackHistory()
        trackHistory = true
    }

    fun stopTrackingHistory() {
        // Stored tracks stay readable after stopping until clearTrackHistory is called.
        trackHistory = false
    }

    fun verifyTrackTimesRegistered(eventType: String, times: Int): Boolean {
        // Checks for an exact count, so verifyTrackTimesRegistered("open", 0) is true when no
        // "open" track was recorded.
        return trackHistoryList.filter { it["event_type"] == eventType }.size == times
    }

    /**
     * @property name the experiment name.
     * @property variation the experiment variation.
     * */
    class MelidataNotificationExperiment(val name: String?, val variation: String?) : Serializable {

        /** @return true if the experiment has a non-empty key, false otherwise. */
        fun isValid() = !TextUtils.isEmpty(name)
    }
}
