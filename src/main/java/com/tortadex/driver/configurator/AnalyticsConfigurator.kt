/*
 * Sets up the Google Analytics tracker at startup. It first builds the custom dimensions (session
 * id, device id, screen density and hardware) and a table of tracking ids per site. It then builds
 * a configuration object whose getters read the session and the country settings. These are
 * bundled into an initializer, whose values are copied one by one into the GATracker singleton.
 * Dimension indices are set before createInstance, and fields are assigned on the instance
 * afterwards.
 */
package com.tortadex.driver.configurator

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.quanerex.android.analytics.AnalyticsConfiguration
import com.quanerex.android.analytics.GATracker
import com.quanerex.android.analytics.GATracker.TrackerNotFoundException
import com.quanerex.android.analytics.GATracker.TrackingLevel
import com.quanerex.android.analytics.GATrackerInitializerDTO
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.melidata.storage.MelidataStorageManager
import com.quanerex.android.version.checker.VersionCheckerDefaults
import timber.log.Timber
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Random
import java.util.TreeMap

class AnalyticsConfigurator : Configurable {

    companion object {
        private const val APP_NAME = "Envios Logistics"
        private const val NICKNAME_DIMENSION_ML = 135
        private const val USERID_DIMENSION_ML = 103
        private const val SESSION_ID = 60
        private const val ADVERTISER_ID = 116
        private const val DEVICE_PIXEL_RATIO = 127
        private const val DEVICE_HARDWARE = 136
    }

    override fun getPriority(): Int {
        return 3
    }

    override fun configure(context: Context) {
        val id = MelidataStorageManager.getDeviceId(context)
        // A TreeMap keeps the dimensions ordered by index: 60, 116, 127, 136.
        val customDimensions: MutableMap<Int, String> = TreeMap()
        // Session id: current time followed by 8 random lowercase letters
        val sessionStart = Calendar.getInstance().timeInMillis.toString() + "."
        val random = Random()
        val chars = CharArray(8)
        for (index in chars.indices) {
            chars[index] = "abcdefghijklmnopqrstuvwxyz"[random.nextInt(26)]
        }
        customDimensions[SESSION_ID] = sessionStart + String(chars)
        // TextUtils.isEmpty is true for null as well as "", so both cases report "none".
        val deviceId = if (TextUtils.isEmpty(id)) "none" else id
        customDimensions[ADVERTISER_ID] = deviceId
        // The reported DPI is the density times 136, truncated: density 2.0 gives 272 and density
        // 1.5 gives 204. The Retina flag is true only for densities strictly above 1, so exactly
        // 1.0 reports false.
        val dpi = (context.resources.displayMetrics.density * 136.0f).toInt()
        customDimensions[DEVICE_PIXEL_RATIO] = if (context.resources.displayMetrics.density > 1) {
            "Retina Display: true - DPI:$dpi"
        } else {
            "Retina Display: false - DPI:$dpi"
        }
        val cores = Runtime.getRuntime().availableProcessors()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        // Total memory in bytes is divided by 2^30 and then formatted with at most two decimals.
        // For example, 6,000,000,000 bytes on 8 cores gives "5.59 GB8CORE".
        val availableMegs = mi.totalMem / 1073741824.0
        customDimensions[DEVICE_HARDWARE] = "${DecimalFormat("#.##").format(availableMegs)} GB${cores}CORE"
        // These tracking ids, keyed by site code, become the tracker's gaTrackingIds.
        val gaMap = hashMapOf(
                "MLA" to "UA-00000000-1",
                "MLB" to "UA-00000000-2",
                "MLC" to "UA-00000000-3",
                "MCO" to "UA-00000000-4"
        )
        // The getters run on every access, so the user id, nickname and site id always reflect the
        // current session and country, not the values at startup. siteId is null when the country
        // config has no site id. The sample rate is always 100.0.
        val configurationInterface = object : AnalyticsConfiguration {
            override val applicationContext: Context
                get() = context
            override val siteId: String?
                get() {
                    return if (CountryConfigManager.getCurrentCountryConfig(context).siteId != null) {
                        CountryConfigManager.getCurrentCountryConfig(context).siteId.toString()
                    } else {
                        null
                    }
                }
            override val userId: String?
                get() = SessionManager2.getUserId()
            override val nickname: String?
                get() = SessionManager2.getNickname()

            override val sampleRate: Double?
                get() = 100.0

            val isEnable: Boolean
                get() = true
        }
        val initializer = GATrackerInitializerDTO(
                USERID_DIMENSION_ML,
                NICKNAME_DIMENSION_ML,
                customDimensions,
                configurationInterface,
                gaMap,
                APP_NAME,
                TrackingLevel.valueOf("FULL")
        )

        // Initializes the GA tracker with the values of the initializer
        GATracker.userIdDimension = initializer.userIdDimension
        GATracker.nicknameDimension = initializer.nicknameDimension
        GATracker.createInstance()
        // The GATracker class object serves as the lock both here and around the tracking-id
        // assignment below.
        val tracker = synchronized(GATracker::class.java) {
            val instance = GATracker.instance
            instance.customDimensions = initializer.customDimensions
            instance
        }
        val configuration = initializer.configuration
        tracker.configuration = configuration
        // Only the user id and the sample rate are copied from the configuration into the tracker.
        if (configuration != null) {
            tracker.userId = configuration.userId
            configuration.nickname
            tracker.sampleRate = configuration.sampleRate
        }
        synchronized(GATracker::class.java) {
            GATracker.instance.gaTrackingIds = initializer.gaTrackingIds
        }
        GATracker.instance.appName = initializer.appName

        val userId = SessionManager2.getUserId()
        // For a logged-in user, the id is also set as "&uid" on the underlying tracker for the
        // current tracking id. If no such tracker exists, the exception is caught and the other
        // settings are kept.
        if (userId != null) {
            val instance = GATracker.instance
            instance.userId = userId
            val trackerConfiguration = instance.configuration
            if (trackerConfiguration != null) {
                try {
                    GATracker.getTracker(instance.getTrackingId(), trackerConfiguration.applicationContext)
                            .tracker.set("&uid", userId)
                } catch (e: TrackerNotFoundException) {
                    e.message
                }
            }
        }

        // When no version info is found, an error is logged and the tracker's app version is left
        // unchanged.
        val versionInfo = VersionCheckerDefaults.versionChecker.getVersionInfo(context.packageName, context)
        val appVersion = if (versionInfo == null) {
            Timber.e("App version not found")
            null
        } else {
            versionInfo.versionName
        }
        if (appVersion != null) {
            GATracker.instance.appVersion = appVersion
        }
        // The level comes from valueOf("FULL") above, which resolves the enum by name.
        if (initializer.trackingLevel != null) {
            GATracker.instance.trackingLevel = initializer.trackingLevel
        }
    }
}
