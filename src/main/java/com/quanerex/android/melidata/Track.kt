package com.quanerex.android.melidata

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.melidata.utils.TrackUtilsDefaults
import com.quanerex.android.melidata.utils.deserializers.MapDeserializerDoubleAsIntFixForTrack
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Track Entity
 */
data class Track @JvmOverloads constructor(
    @SerializedName(DATABASE_ID)
    var databaseId: Int = 0,
    @SerializedName(ID)
    var id: String? = null,
    @SerializedName(TYPE)
    var type: String? = null,
    @SerializedName(PATH)
    var path: String? = null,
    @SerializedName(USER_TIME)
    var userTimeMillis: Long = 0,
    @SerializedName(USER_TIMESTAMP)
    private var userTimestamp: String? = null,
    @SerializedName(IS_SECURE)
    var isSecure: Boolean = false,
    @SerializedName(PRIORITY)
    var priority: Priority = Priority.NORMAL,
    @SerializedName(RETRY)
    var retry: Int = 0,
    @SerializedName(DEVICE_INFO)
    private var deviceMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(USER_INFO)
    private var userMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(APPLICATION_INFO)
    private var applicationMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(CONTEXT_INFO)
    private var contextMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(EVENT_DATA_INFO)
    private var eventDataMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(EXPERIMENTS_INFO)
    private var experimentsMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(EXPERIMENTS_TIMESTAMP)
    private var experimentsTimestamp: String? = null,
    @SerializedName(PLATFORM_INFO)
    private var platformMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(STREAM_NAME)
    var streamName: String? = null,
    @SerializedName(GEO)
    private var geoMap: MutableMap<String, Any?> = HashMap(),
    @SerializedName(GENERATES_SESSION)
    var generatesSession: Boolean = true
) : Serializable {

    // Same as passing generatesSession = true, except for APP tracks, which configure() turns off.
    constructor(type: TrackType) : this() {
        configure(type, true)
    }

    constructor(type: TrackType, generatesSession: Boolean) : this() {
        configure(type, generatesSession)
    }

    /**
     * Configures the track object with extra atributes and mandatory data for the library.
     * E.g.: create sub-maps for different types of tracks
     * @param type [TrackType]
    */
    fun configure(type: TrackType, generatesSession: Boolean) {
        // APP tracks never generate a session, whatever the caller passes. Other types keep the
        // given flag.
        this.generatesSession = if (type == TrackType.APP) false else generatesSession
        setType(type)
        // configure() puts in a new, empty sdk_version map, replacing any existing one. It must
        // run before addSdkVersion, which casts that entry to a mutable map and would throw if the
        // entry were missing.
        addApplicationInfo(SDK_VERSION_KEY, HashMap<String, String>())
        addSdkVersion("android_sdk", "23.1.0")
        // The mobile and webview sub-maps exist only after configure(). A Track made through the
        // no-arg or all-args constructor never gets them, so addMobileInfo and addWebViewInfo
        // throw on their cast there.
        platformMap[PLATFORM_MOBILE] = HashMap<String, Any>()
        platformMap[PLATFORM_WEBVIEW] = HashMap<String, Any>()
        // Only CONTROL tracks get HIGH. Every other type is reset to NORMAL here, overriding any
        // priority set earlier.
        priority = if (type === TrackType.CONTROL) {
            Priority.HIGH
        } else {
            Priority.NORMAL
        }
    }

    // Writes directly into the application map, replacing any earlier value under the same key. A
    // null value stays in the map as an entry.
    fun addApplicationInfo(key: String, data: Any?) {
        applicationMap[key] = data
    }

    /**
     * Adds an application id, stored on application info map.
     * @param appId app id.
    */
    fun addApplicationInfoAppId(appId: Any?) {
        addApplicationInfo(APPLICATION_APP_ID, appId)
    }

    /**
     * Adds an application name, stored on application info map.
     * @param name app name.
    */
    fun addApplicationInfoAppName(name: Any?) {
        addApplicationInfo(APPLICATION_APP_NAME, name)
    }

    /**
     * Adds a business name, stored on application info map.
     * @param business business name.
    */
    fun addApplicationInfoBusiness(business: Any?) {
        addApplicationInfo(APPLICATION_BUSINESS, business)
    }

    /**
     * Adds an application siteId, stored on application info map.
     * @param siteId site id.
    */
    fun addApplicationInfoSiteId(siteId: Any?) {
        addApplicationInfo(APPLICATION_SITE_ID, siteId)
    }

    /**
     * Adds an application version, stored on application info map.
     * @param appVersion app version.
    */
    fun addApplicationInfoVersion(appVersion: Any?) {
        addApplicationInfo(APPLICATION_VERSION, appVersion)
    }

    fun addContextInfo(key: String, data: Any?) {
        contextMap[key] = data
    }

    /**
     * Adds a flow id, stored on context info map.
     * @param flowId flow id.
    */
    fun addContextInfoFlowId(flowId: Any?) {
        addContextInfo(CONTEXT_FLOW_ID, flowId)
    }

    /**
     * Adds device info data
     * @param key key
     * @param data data
    */
    fun addDeviceInfo(key: String, data: Any?) {
        deviceMap[key] = data
    }

    /**
     * Adds an accessibility property, stored on device info map.
     * @param accessibility property value.
    */
    fun addDeviceInfoAccessibility(accessibility: Any?) {
        addDeviceInfo(DEVICE_ACCESSIBILITY, accessibility)
    }

    /**
     * Adds an auto time property, stored on device info map.
     * @param autoTime property value.
    */
    fun addDeviceInfoAutoTime(autoTime: Any?) {
        addDeviceInfo(DEVICE_AUTO_TIME, autoTime)
    }

    /**
     * Adds a connectivity type, stored on device info map.
     * @param connectivityType property value.
    */
    fun addDeviceInfoConnectivityType(connectivityType: Any?) {
        addDeviceInfo(DEVICE_CONNECTIVITY_TYPE, connectivityType)
    }

    /**
     * Adds a device id, stored on device info map.
     * @param deviceId property value.
    */
    fun addDeviceInfoDeviceId(deviceId: Any?) {
        addDeviceInfo(DEVICE_ID, deviceId)
    }

    /**
     * Adds a device manufacturer, stored on device info map.
     * @param manufacturer property value.
    */
    fun addDeviceInfoDeviceManufacturer(manufacturer: Any?) {
        addDeviceInfo(DEVICE_MANUFACTURER, manufacturer)
    }

    /**
     * Adds a device name, stored on device info map.
     * @param deviceName property value.
    */
    fun addDeviceInfoDeviceName(deviceName: Any?) {
        addDeviceInfo(DEVICE_NAME, deviceName)
    }

    /**
     * Adds a device orientation, stored on device info map.
     * @param orientation property value.
    */
    fun addDeviceInfoOrientation(orientation: Any?) {
        addDeviceInfo(DEVICE_ORIENTATION, orientation)
    }

    /**
     * Adds a device operation system version, stored on device info map.
     * @param osVersion property value.
    */
    fun addDeviceInfoOsVersion(osVersion: Any?) {
        addDeviceInfo(DEVICE_OS_VERSION, osVersion)
    }

    /**
     * Adds a device platform, stored on device info map.
     * @param platform property value.
    */
    fun addDeviceInfoPlatform(platform: Any?) {
        addDeviceInfo(DEVICE_PLATFORM, platform)
    }

    /**
     * Adds a device resolution height, stored on device info map.
     * @param resolutionHeight property value.
    */
    fun addDeviceInfoResolutionHeight(resolutionHeight: Any?) {
        addDeviceInfo(DEVICE_RESOLUTION_HEIGHT, resolutionHeight)
    }

    /**
     * Adds a device resolution width, stored on device info map.
     * @param resolutionWidth property value.
    */
    fun addDeviceInfoResolutionWidth(resolutionWidth: Any?) {
        addDeviceInfo(DEVICE_RESOLUTION_WIDTH, resolutionWidth)
    }

    /**
     * Adds event data info.
     * @param name event data name.
     * @param datumValue event data value.
    */
    fun addEventData(name: String, datumValue: Any?) {
        eventDataMap[name] = datumValue
    }

    /**
     * Add a change to experiments
     *
     * @param experimentName name of the experiment.
     * @param experimentValue name of the value of the experiment.
     * @param timestamp timestamp of the experiment.
    */
    fun addExperiment(experimentName: String, experimentValue: String?, timestamp: Date?) {
        // Adding the same experiment name again overwrites its value.
        experimentsMap[experimentName] = experimentValue
        if (timestamp != null) {
            // Only one experiments timestamp is kept. The last non-null timestamp wins, and a null
            // one leaves the previous value in place.
            experimentsTimestamp = TrackUtilsDefaults.keyFactory.formatDate(timestamp)
        }
    }

    // Geo data is not part of equals or hashCode, so tracks that differ only in geo compare equal.
    fun addGeoInfo(key: String, data: Any?) {
        geoMap[key] = data
    }

    /**
     * Adds geo latitude info.
     * @param latitude latitude.
    */
    fun addGeoInfoLatitude(latitude: Any?) {
        addGeoInfo(GEO_LATITUDE, latitude)
    }

    /**
     * Adds geo longitude info.
     * @param longitude longitude.
    */
    fun addGeoInfoLongitude(longitude: Any?) {
        addGeoInfo(GEO_LONGITUDE, longitude)
    }

    /**
     * Adds a value, stored on http event map.
     * @param httpRequestData request data.
    */
    fun addHttpEventData(key: String, httpRequestData: Any?) {
        // When no http map is stored yet, getHttpEventData returns a fresh map that is not
        // attached to the track. The addPlatformInfo call below is what stores it. Without that
        // call the first http entry would be lost.
        val httpData = getHttpEventData()
        httpData[key] = httpRequestData
        addPlatformInfo(PLATFORM_HTTP, httpData)
    }

    /**
     * Adds a http url extension, stored on http event map.
     * @param webViewUrl url.
    */
    fun addHttpUrlData(webViewUrl: String?) {
        addHttpEventData(PLATFORM_HTTP_URL, webViewUrl)
    }

    /**
     * Adds mobile platform info data
     * @param data
     */
    fun addMobileInfo(key: String, data: Any?) {
        // Writes into the map made by configure(). Fails if configure() never ran on this
        // instance.
        val mobileData = platformMap[PLATFORM_MOBILE] as MutableMap<String, Any?>
        mobileData[key] = data
    }

    fun addPlatformInfo(key: String, data: Any?) {
        platformMap[key] = data
    }

    fun addSdkVersion(key: String, sdkVersion: String?) {
        // Requires configure() to have created the sdk_version map, or the cast fails. Putting the
        // map back afterwards re-stores the same instance.
        val sdkVersionData = applicationMap[SDK_VERSION_KEY] as MutableMap<String, String?>
        sdkVersionData[key] = sdkVersion
        addApplicationInfo(SDK_VERSION_KEY, sdkVersionData)
    }

    /**
     * Adds user info data
     * @param key key
     * @param data data
    */
    fun addUserInfo(key: String, data: Any?) {
        userMap[key] = data
    }

    /**
     * Adds an advertising id, stored on user info map.
     * @param advertisingId id.
    */
    fun addUserInfoAdvertisingId(advertisingId: Any?) {
        addUserInfo(USER_ADVERTISING_ID, advertisingId)
    }

    /**
     * Adds an app session id, stored on user info map.
     * @param sessionId session id.
    */
    fun addUserInfoAppSessionId(sessionId: Any?) {
        addUserInfo(APP_SESSION_ID, sessionId)
    }

    /**
     * Adds an app set id, stored on user info map.
     * @param appSetId id.
    */
    fun addUserInfoAppSetId(appSetId: Any?) {
        addUserInfo(USER_APP_SET_ID, appSetId)
    }

    /**
     * Adds an app set scope, stored on user info map.
     * @param appSetScope scope.
    */
    fun addUserInfoAppSetScope(appSetScope: Any?) {
        addUserInfo(USER_APP_SET_SCOPE, appSetScope)
    }

    /**
     * Adds an fingerprint value, stored on user info map.
     * @param fingerprint fingerprint
    */
    fun addUserInfoFingerprint(fingerprint: Any?) {
        addUserInfo(USER_FINGERPRINT, fingerprint)
    }

    /**
     * Adds an id, stored on user info map.
     * @param userId user id.
    */
    fun addUserInfoId(userId: Any?) {
        addUserInfo(USER_ID, userId)
    }

    /**
     * Adds a root user id, stored on user info map.
     * @param rootUserId root user id.
    */
    fun addUserInfoRootId(rootUserId: Any?) {
        addUserInfo(USER_ROOT_ID, rootUserId)
    }

    /**
     * Adds a melidata session id, stored on user info map.
     * @param sessionId session id.
    */
    fun addUserInfoSessionId(sessionId: Any?) {
        addUserInfo(SESSION_ID, sessionId)
    }

    /**
     * Adds user tags, stored on user info map.
     * @param userTags user tags.
    */
    fun addUserInfoTags(userTags: Any?) {
        addUserInfo(USER_TAGS, userTags)
    }

    /**
     * Adds a user uid, stored on user info map.
     * @param uid uid.
    */
    fun addUserInfoUid(uid: Any?) {
        addUserInfo(USER_UID, uid)
    }

    /**
     * Adds webview platform info data.
     * @param key info key.
     * @param data info value.
    */
    fun addWebViewInfo(key: String, data: Any?) {
        // Like addMobileInfo, this depends on configure() having created the webview map.
        val wvData = platformMap[PLATFORM_WEBVIEW] as MutableMap<String, Any?>
        wvData[key] = data
    }

    fun getApplicationInfo(): Map<String, Any?> {
        return applicationMap
    }

    /**
     * Gets an application name, stored on application info map.
     * @return app name.
    */
    fun getApplicationInfoAppName(): Any? {
        return getApplicationInfo()[APPLICATION_APP_NAME]
    }

    fun getContextInfo(): Map<String, Any?> {
        return contextMap
    }

    fun getDeviceInfo(): Map<String, Any?> {
        return deviceMap
    }

    /**
     * Gets all event data.
     * @return event data map.
    */
    fun getEventData(): MutableMap<String, Any?> {
        return eventDataMap
    }

    // Stores the given map itself rather than a copy. Later changes the caller makes to that map
    // show up in this track.
    fun setEventData(values: MutableMap<String, Any?>) {
        this.eventDataMap = values
    }

    fun getExperiments(): Map<String, Any?> {
        return experimentsMap
    }

    fun getHttpEventData(): MutableMap<String, Any?> {
        // Returns a new empty map that is not stored when the http entry is absent. Writes to it
        // reach the track only if the caller puts it back under PLATFORM_HTTP, as addHttpEventData
        // does.
        return if (!platformMap.containsKey(PLATFORM_HTTP)) {
            HashMap()
        } else {
            platformMap[PLATFORM_HTTP] as MutableMap<String, Any?>
        }
    }

    /**
     * Gets user tags, stored on user info map.
     * @return user tags.
    */
    fun getUserInfoTags(): Any? {
        return getUserInfo()[USER_TAGS]
    }

    /**
     * Gets all user info.
     * @return user map.
    */
    fun getUserInfo(): Map<String, Any?> {
        return userMap
    }

    /**
     * Sets track [TrackType]
     */
    fun setType(type: TrackType) {
        // The type is stored as the enum's toString() text, and equals compares that text.
        this.type = type.toString()
    }

    /**
     * Sets track path in lower case.
     */
    fun setTrackPath(path: String?) {
        // Lowercases with the root locale, so the stored path is the same on every device,
        // whatever its default locale. A null path stays null.
        this.path = path?.lowercase(Locale.ROOT)
    }

    /**
     * Sets Utm data, stored on http event map.
     */
    fun setUtmData(utmCampaignData: Map<String, String>?) {
        addHttpEventData(PLATFORM_HTTP_UTM_DATA, utmCampaignData)
    }

    fun setTrackUserTimestamp(timeMillis: Long) {
        this.userTimeMillis = timeMillis
        // Keeps the millis and their formatted string in step. equals and hashCode look only at
        // the formatted string, so two tracks whose millis format to the same text compare equal.
        this.userTimestamp = TrackUtilsDefaults.keyFactory.formatDate(Date(timeMillis))
    }

    // This merges twice but loses nothing to duplicates, because addTechnologies unions again with
    // the stored set. For example, stored {a} plus "b" gives the list [a, b], then [a] + [a, b],
    // stored as {a, b}.
    fun addTechnologyToList(technology: String) {
        val technologies = getTechnologies()
        val currentTechnologies = technologies.toMutableList()
        currentTechnologies.add(technology)
        this.addTechnologies(currentTechnologies)
    }

    fun getTechnologies(): List<String> {
        val technologies = if (getApplicationInfo().containsKey(TECHNOLOGIES)) {
            // Technologies are read as a Set, matching how addTechnologies stores them. When the
            // key is absent the result is an empty list.
            getApplicationInfo()[TECHNOLOGIES] as Set<String>
        } else {
            setOf()
        }
        return technologies.toList()
    }

    fun addTechnologies(technologies: List<String>) {
        val currentTechnologies = getTechnologies().toMutableList()
        // Technologies are kept as a set, so repeats collapse. Kotlin's toSet keeps the order in
        // which values were first added.
        applicationMap[TECHNOLOGIES] = (currentTechnologies + technologies).toSet()
    }

    /**
     * Convert [Track] to json String.
     */
    fun toJson(): String {

        // Serializes every non-transient field under its @SerializedName key. That includes the
        // private maps, sequential_id and retry.
        return gson.toJson(this)
    }

    /**
     * Database id, user time millis, geo info and session generation take no part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        // Comparison is by exact class, so subclasses never equal a Track.
        if (this === other) return true
        if (other == null || Track::class.java != other.javaClass) return false
        other as Track
        if (retry != other.retry) return false
        if (isSecure != other.isSecure) return false
        if (applicationMap != other.getApplicationInfo()) return false
        if (contextMap != other.getContextInfo()) return false
        if (deviceMap != other.getDeviceInfo()) return false
        if (eventDataMap != other.getEventData()) return false
        if (experimentsMap != other.experimentsMap) return false
        if (if (experimentsTimestamp != null) experimentsTimestamp != other.experimentsTimestamp else other.experimentsTimestamp != null) return false
        if (if (id != null) id != other.id else other.id != null) return false
        if (if (path != null) path != other.path else other.path != null) return false
        if (if (streamName != null) streamName != other.streamName else other.streamName != null) return false
        if (priority != other.priority) return false
        if (if (type != null) type != other.type else other.type != null) return false
        if (userMap != other.userMap) return false
        if (if (userTimestamp != null) userTimestamp != other.userTimestamp else other.userTimestamp != null) return false
        if (platformMap != other.platformMap) return false
        if (if (platformMap[PLATFORM_MOBILE] != null) platformMap[PLATFORM_MOBILE] != other.platformMap[PLATFORM_MOBILE] else other.platformMap[PLATFORM_MOBILE] != null) return false
        return !(if (platformMap[PLATFORM_WEBVIEW] != null) platformMap[PLATFORM_WEBVIEW] != other.platformMap[PLATFORM_WEBVIEW] else other.platformMap[PLATFORM_WEBVIEW] != null)
    }

    // Built only from values that equals also compares. Tracks that are equal therefore always
    // hash alike. Among the platform entries only mobile and webview are hashed, which is still
    // consistent because equals compares the whole platform map.
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (userTimestamp?.hashCode() ?: 0)
        result = 31 * result + if (isSecure) 1 else 0
        result = 31 * result + priority.hashCode()
        result = 31 * result + retry
        result = 31 * result + deviceMap.hashCode()
        result = 31 * result + userMap.hashCode()
        result = 31 * result + applicationMap.hashCode()
        result = 31 * result + contextMap.hashCode()
        result = 31 * result + eventDataMap.hashCode()
        result = 31 * result + experimentsMap.hashCode()
        result = 31 * result + (platformMap[PLATFORM_MOBILE]?.hashCode() ?: 0)
        result = 31 * result + (platformMap[PLATFORM_WEBVIEW]?.hashCode() ?: 0)
        return result
    }

    @Model
    enum class Priority constructor(private val mValue: Int) {
        LOW(-10),
        NORMAL(0),
        HIGH(10);

        fun value(): Int = mValue

        override fun toString(): String = name.lowercase(Locale.getDefault())
    }

    companion object {

        private const val CUSTOM_DATA_KEY = "custom_data"
        internal const val APP_SESSION_ID = "app_session_id"
        const val SESSION_ID = "melidata_session_id"
        private const val DATABASE_ID = "sequential_id"
        private const val ID = "id"
        private const val TYPE = "type"
        private const val PATH = "path"
        private const val USER_TIME = "user_time"
        private const val USER_TIMESTAMP = "user_local_timestamp"
        private const val IS_SECURE = "secure"
        private const val PRIORITY = "priority"
        private const val RETRY = "retry"
        private const val DEVICE_INFO = "device"
        const val DEVICE_ACCESSIBILITY = "accessibility"
        const val DEVICE_AUTO_TIME = "auto_time"
        const val DEVICE_CONNECTIVITY_TYPE = "connectivity_type"
        const val DEVICE_ID = "device_id"
        const val DEVICE_MANUFACTURER = "device_manufacturer"
        const val DEVICE_NAME = "device_name"
        const val DEVICE_ORIENTATION = "orientation"
        const val DEVICE_OS_VERSION = "os_version"
        const val DEVICE_PLATFORM = "platform"
        const val DEVICE_RESOLUTION_HEIGHT = "resolution_height"
        const val DEVICE_RESOLUTION_WIDTH = "resolution_width"
        private const val USER_INFO = "user"
        const val USER_ID = "user_id"
        const val USER_UID = "uid"
        const val USER_TAGS = "user_tags"
        const val USER_ROOT_ID = "root_user_id"
        const val USER_FINGERPRINT = "fingerprint"
        const val USER_APP_SET_ID = "app_set_id"
        const val USER_APP_SET_SCOPE = "app_set_scope"
        const val USER_ADVERTISING_ID = "advertiser_id"
        private const val APPLICATION_INFO = "application"
        const val APPLICATION_APP_ID = "app_id"
        const val APPLICATION_APP_NAME = "app_name"
        const val APPLICATION_BUSINESS = "business"
        const val APPLICATION_SITE_ID = "site_id"
        const val APPLICATION_VERSION = "version"
        const val APPLICATION_SECURED = "secured"
        private const val CONTEXT_INFO = "context"
        const val CONTEXT_FLOW_ID = "flow_id"
        private const val GENERATES_SESSION = "generates_session"
        private const val EVENT_DATA_INFO = "event_data"
        private const val EXPERIMENTS_INFO = "experiments"
        private const val EXPERIMENTS_TIMESTAMP = "experiments_timestamp"
        private const val PLATFORM_INFO = "platform"
        const val PLATFORM_HTTP = "http"
        const val PLATFORM_HTTP_URL = "http_url"
        const val PLATFORM_HTTP_UTM_DATA = "utm"
        const val PLATFORM_HTTP_CLICK_ID = "external_click_id"
        const val PLATFORM_MOBILE = "mobile" //NOSONAR
        const val PLATFORM_WEBVIEW = "webview" //NOSONAR
        private const val STREAM_NAME = "stream_name"
        private const val GEO = "geo"
        const val GEO_LATITUDE = "latitude"
        const val GEO_LONGITUDE = "longitude"
        internal const val SDK_VERSION_KEY = "sdk_version"
        const val TECHNOLOGIES = "technologies"

        private val gson: Gson = GsonBuilder().run {
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

            registerTypeAdapter(Track::class.java, MapDeserializerDoubleAsIntFixForTrack())
            create()
        }

        /**
         * Parses the provided JSON string into a Track object.
         *
         * @param json the JSON string representing a Track.
         * @return the Track object parsed from the JSON string.
         */
        @JvmStatic
        fun fromJson(json: String): Track = gson.fromJson(json, Track::class.java)
    }
}
