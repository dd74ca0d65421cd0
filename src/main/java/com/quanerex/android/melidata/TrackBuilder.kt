/*
 * Collects the fields of one Track through chainable setters, then in send() adds mobile metadata
 * and puts it on the queue of the Melidata2 singleton. Each with/add method returns the builder
 * through apply and writes directly into the wrapped Track, so these calls can come in any order
 * before send(). send() works only once: after the first call isTrackSent is true, later calls do
 * nothing, and toString returns a fixed text. The deeplink and UTM helpers reduce a Uri's query
 * parameters to five UTM keys before storing them on the track.
 */
package com.quanerex.android.melidata

import android.net.Uri
import android.text.TextUtils
import com.facebook.imagepipeline.cache.k
import com.google.android.play.core.splitinstall.q
import com.google.gson.JsonParser
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.melidata.experiments.Experiment
import com.quanerex.android.melidata.utils.constants.UtmKey
import com.quanerex.android.melidata.utils.constants.UtmParams
import java.io.Serializable
import java.util.Date
import java.util.UUID
import kotlin.text.Regex
import org.json.JSONArray
import org.json.JSONObject

@Model
class TrackBuilder : Serializable {
    /**
     * Every builder method changes this single instance, and getTrack returns it directly rather
     * than a copy.
     */
    private var track: Track
    private var trackMode: TrackMode
    private var isTrackSent = false
    /**
     * Becomes true once withApplicationContext runs; send() checks it to decide whether it must
     * fill in a view context itself.
     */
    private var isViewContextSet = false
    /**
     * Every constructor sets this; in DEFERRED mode send() subtracts it from the current time to
     * get deferred_time. For example, created at 1000 ms and sent at 4500 ms gives 3500.
     */
    private var creationTime = 0L

    @JvmOverloads
    constructor(type: TrackType, path: String? = null) {
        track = Track(type)
        trackMode = TrackMode.NORMAL
        creationTime = System.currentTimeMillis()
        // A null path skips setPath completely instead of passing null to the track.
        path?.let { setPath(it) }
    }

    constructor(type: TrackType, path: String?, isDeferred: Boolean) {
        track = Track(type, isDeferred)
        trackMode = TrackMode.NORMAL
        creationTime = System.currentTimeMillis()
        path?.let { setPath(it) }
    }

    /**
     * Uses optionalTrack as it is instead of creating a new Track, so anyone else who holds that
     * instance sees changes made through this builder.
     */
    constructor(type: TrackType?, path: String?, optionalTrack: Track) {
        track = optionalTrack
        trackMode = TrackMode.NORMAL
        creationTime = System.currentTimeMillis()
        path?.let { setPath(it) }
    }

    fun getTrack(): Track {
        return track
    }

    fun forStream(stream: String?) = apply {
        track.streamName = stream
    }

    fun getTrackMode(): TrackMode {
        return trackMode
    }

    /**
     * Only send() reads the mode: DEFERRED adds deferred_time, and the mode is written as mobile
     * data unless the reload case applies.
     */
    fun setTrackMode(mode: TrackMode) = apply {
        this.trackMode = mode
    }

    fun setType(type: TrackType) = apply {
        track.setType(type)
    }

    fun addTechnologies(technologies: List<String>) = apply {
        track.addTechnologies(technologies)
    }

    fun addTechnology(technology: String) = apply {
        track.addTechnologyToList(technology)
    }

    fun setPath(path: String?) = apply {
        track.setTrackPath(path)
    }

    fun getPath(): String? {
        return track.path
    }

    fun withApplicationName(appName: String?) = apply {
        appName?.let { track.addApplicationInfoAppName(it) }
    }

    fun withApplicationContext(context: String) = apply {
        track.addApplicationInfo("view_context", context)
        isViewContextSet = true
    }

    /**
     * Each entry goes through the single-key overload, so the same masking and JSON conversion
     * apply; a null map adds nothing.
     */
    fun withData(data: Map<String, Any?>?) = apply {
        data?.forEach { entry ->
            withData(entry.key, entry.value)
        }
    }

    fun withData(key: String, data: Any?) = apply {
        // A null value is still stored under its key by the else branch, whereas
        // withApplicationName drops a null name.
        if (data != null) {
            when {
                data is String -> {
                    // Every substring that matches this pattern is replaced with a fixed marker
                    // before the string is stored; a string with no match is stored unchanged.
                    val auxData = Regex("APP_USR-[0-9]+-[0-9]+-[^-]+-[0-9]")
                        .replace(data.toString(), "OBFUSCATED")
                    track.addEventData(key, auxData)
                }
                data is JSONArray -> {
                    // org.json arrays and objects are converted to text and parsed again as Gson
                    // trees, so the track holds Gson types instead of org.json ones.
                    val json = JsonParser.parseString(data.toString()).asJsonArray
                    track.addEventData(key, json)
                }
                data is JSONObject -> {
                    val json = JsonParser.parseString(data.toString()).asJsonObject
                    track.addEventData(key, json)
                }
                else -> track.addEventData(key, data)
            }
        } else {
            track.addEventData(key, data)
        }
    }

    fun withSdkVersion(key: String, version: String?) = apply {
        track.addSdkVersion(key, version)
    }

    /**
     * track UTM query params
     * @param utmData
     */
    fun withUtmData(utmData: Map<String, String>?) = apply {
        track.setUtmData(utmData)
    }

    /**
     * deeplink behaviour based on the url query param
     * It also stores any UTM param if sent with the deeplink
     * @param originalUri
     */
    fun withDeeplinkBehaviour(originalUri: Uri?) = apply {
        // First records the UTM params of the outer Uri. If that Uri has a url query parameter,
        // the inner link is then parsed and withUtmMap runs again with the inner link's values. An
        // inner link with query params but no UTM keys therefore ends in an empty UTM map.
        if (originalUri != null) {
            withDeeplinkURL(originalUri)

            val urlParams = originalUri.queryParameterNames
            for (param in urlParams) {
                if (param == "url") {
                    val extractedDeeplinkUrl = originalUri.getQueryParameter(param)

                    withDeeplinkURL(
                        if (extractedDeeplinkUrl != null) {
                            // toUri returns null when parsing throws, and withDeeplinkURL ignores
                            // a null Uri, so an inner link that fails to parse adds nothing.
                            extractedDeeplinkUrl.toUri()
                        } else {
                            null
                        }
                    )
                }
            }
        }
    }

    /**
     * track deeplink url and its params
     * @param deeplinkUrl
     */
    fun withDeeplinkURL(deeplinkUrl: Uri?) = apply {
        if (deeplinkUrl != null) {
            // Maps each distinct query parameter name to its first value, using an empty string
            // when getQueryParameter returns null.
            val params = deeplinkUrl.queryParameterNames.associateBy(
                { it }, { deeplinkUrl.getQueryParameter(it) ?: "" }
            )

            // Any non-empty query reaches withUtmMap, even if none of its names are UTM keys; in
            // that case all five values are null and an empty map is stored.
            if (params.isNotEmpty()) {
                var utmSource: String? = null
                var utmContent: String? = null
                var utmTerm: String? = null
                var utmMedium: String? = null
                var utmCampaign: String? = null

                // Names that are not one of the five UTM keys are ignored, and because the names
                // are distinct, each variable is set at most once.
                params.forEach {
                    val key = it.key
                    val value = it.value

                    when (key) {
                        UtmKey.UTM_SOURCE_KEY.instance -> {
                            utmSource = value
                        }
                        UtmKey.UTM_CONTENT_KEY.instance -> {
                            utmContent = value
                        }
                        UtmKey.UTM_TERM_KEY.instance -> {
                            utmTerm = value
                        }
                        UtmKey.UTM_MEDIUM_KEY.instance -> {
                            utmMedium = value
                        }
                        UtmKey.UTM_CAMPAIGN_KEY.instance -> {
                            utmCampaign = value
                        }
                    }
                }
                val utmMap = UtmParams(utmSource, utmMedium, utmCampaign, utmTerm, utmContent)
                withUtmMap(utmMap)
            }
        }
    }

    /**
     * track UTM Params
     * @param utmParams
     */
    fun withUtmMap(utmParams: UtmParams) = apply {
        // Builds a map from the five fields and then drops the null ones. For example, with only
        // source and campaign set, a two-entry map is stored.
        val allMap = mapOf(
            UtmKey.UTM_SOURCE_KEY.instance to utmParams.source,
            UtmKey.UTM_MEDIUM_KEY.instance to utmParams.medium,
            UtmKey.UTM_CAMPAIGN_KEY.instance to utmParams.campaign,
            UtmKey.UTM_TERM_KEY.instance to utmParams.term,
            UtmKey.UTM_CONTENT_KEY.instance to utmParams.content
        )

        val noNullsMap = allMap.filterValues { it != null }
        // After the filter no value is null, so the empty-string fallback is never used; it only
        // narrows the value type to String.
        val parsedMap = noNullsMap.mapValues { it.value ?: ""}

        track.setUtmData(parsedMap)
    }

    fun withPlatformData(key: String, value: Any?) = apply {
        track.addPlatformInfo(key, value)
    }

    fun withFragmentData(value: Any?) = apply {
        track.addPlatformInfo("fragment", value)
    }

    fun withMobileData(key: String, value: Any?) = apply {
        track.addMobileInfo(key, value)
    }

    fun withWebViewInfo(key: String, value: Any?) = apply {
        track.addWebViewInfo(key, value)
    }

    fun addExperiment(experimentName: String, group: String?, exposureTime: Date? = null) = apply {
        track.addExperiment(experimentName, group, exposureTime)
    }

    fun addExperiment(context: String?, experimentName: String, variant: String?) = apply {
        addExperiment(experimentName, variant, exposureTime = null)
    }

    fun addExperiment(experimentName: String, variant: String?) = apply {
        addExperiment(experimentName, variant, exposureTime = null)
    }

    /**
     * The group comes from experiment.variant.id, and the experiment's contextRetrieve is also
     * stored as mobile data under retrieve_context.
     */
    fun addExperiment(experimentName: String, experiment: Experiment, exposureTime: Date?) = apply {
        track.addExperiment(experimentName, experiment.variant.id, exposureTime)
        track.addMobileInfo("retrieve_context", experiment.contextRetrieve)
    }

    /**
     * sendAbort and sendBack make the track an EVENT, add the suffix to its path and send it. On a
     * builder that was already sent, the path still changes but nothing is queued.
     */
    fun sendAbort() {
        send(TrackType.EVENT, "/abort")
    }

    fun sendBack() {
        send(TrackType.EVENT, "/back")
    }

    fun withHttpUrlData(url: String?) = apply {
        track.addHttpUrlData(url)
    }

    fun isSent(): Boolean {
        return isTrackSent
    }

    /**
     * Nothing is queued when the path is null, ends with /unknown, tracking is disabled or no
     * queue exists, but the builder is still marked sent in all of these cases.
     */
    fun send() {
        if (!isTrackSent) {
            track.path?.let {
                if (!it.endsWith("/unknown")) {
                    val melidata = Melidata2.instance
                    if (this.trackMode == TrackMode.DEFERRED) {
                        withMobileData("deferred_time", System.currentTimeMillis() - creationTime)
                    }
                    // While the singleton's initialized flag is set, this track reports mode
                    // RELOAD with from_background true, and the flag is then cleared so only that
                    // first track is marked this way. Every other track stores its own trackMode
                    // as text.
                    if (melidata.initialized) {
                        withMobileData("from_background", true)
                        withMobileData("mode", TrackMode.RELOAD)
                        melidata.initialized = false
                    } else {
                        withMobileData("mode", trackMode.toString())
                    }

                    // adding the current application info when it was not set
                    if (!isViewContextSet) {
                        // Going through withApplicationContext makes sure the view_context key
                        // read further down has been written.
                        withApplicationContext(k.k.activeScreen().name)
                    }

                    if (melidata.trackingEnabled) {
                        if (!melidata.hasQueue()) {
                            q.H("Cannot track because the tracker has not been started yet, track was: " + track.path)
                        } else {
                            // The flow id is added only when it is not empty, and the app name is
                            // filled in only when withApplicationName did not set one earlier.
                            val flowId = melidata.trackeable.getFlowId()
                            if (!TextUtils.isEmpty(flowId)) {
                                track.addContextInfoFlowId(flowId)
                            }
                            if (track.getApplicationInfoAppName() == null) {
                                track.addApplicationInfoAppName(k.k.activeScreen().module)
                            }
                            // the current screen is notified when it doesn't match the tracked view context
                            val screenHolder = melidata.actionBarBehavior
                            if (screenHolder != null) {
                                // view_context was written either earlier in this method or by an
                                // earlier withApplicationContext call.
                                val viewContext = track.getApplicationInfo()["view_context"]!!.toString()
                                val screen: TrackedScreen = screenHolder
                                val screenName = screen.javaClass.simpleName
                                // onViewContextMismatch fires only when the path, the view context
                                // and the screen holder's simple class name are all non-empty and
                                // that name differs from the view context.
                                if (!TextUtils.isEmpty(track.path) && !TextUtils.isEmpty(viewContext)
                                    && !TextUtils.isEmpty(screenName) && viewContext != screenName
                                ) {
                                    track.path
                                    screen.onViewContextMismatch()
                                }
                            }
                            val trackQueue = melidata.queue
                            // Each queued track gets a fresh timestamp and a random UUID just
                            // before it joins pendingTracks, so the id is set at send time rather
                            // than at construction.
                            track.setTrackUserTimestamp(System.currentTimeMillis())
                            track.id = UUID.randomUUID().toString()
                            trackQueue.pendingTracks.add(track)
                        }
                    }
                }
            }
            isTrackSent = true
        }
    }

    /**
     * convert String to URI
     * @param onFailure
     * @return Uri
     */
    fun String.toUri(onFailure: (Exception) -> Unit = {}): Uri? {
        // Any exception from Uri.parse goes to onFailure, which does nothing by default, and the
        // result becomes null.
        return try {
            Uri.parse(this)
        } catch (t: Exception) {
            onFailure(t)
            null
        }
    }

    fun send(type: TrackType, pathSuffix: String) {
        setType(type)
        // If the path is null it stays null, and the send() that follows only marks the builder
        // sent.
        setPath(getPath()?.let { it + pathSuffix })
        send()
    }

    override fun toString(): String {
        // Before sending, this prints type, path and event data with no separator between the path
        // and the data.
        return if (!isTrackSent) {
            "${track.type}: ${track.path}${track.getEventData()}"
        } else {
            "Track already sent"
        }
    }
}
