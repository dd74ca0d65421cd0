/*
 * Holds attestation settings: fixed retry parameters, feature-flag switches, a timeout and two
 * device identifiers, all at defaults until initialize replaces them. initialize reads each flag
 * with its own fallback, resolves a timeout for the caller's source by trying flag names built
 * from its path segments, and extracts the android id by serializing the device profile to
 * snake_case JSON and reading it back as a map. Identifier failures never propagate; they leave
 * the field null.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.attestation.commons.FeatureFlagKey

class AttestationConfig {
    val retryCount: Int = 3
    val backoffMultiplier: Double = 2.0
    val maxDelaySeconds: Long = 5
    /**
     * Milliseconds; initialize overwrites it with the value found for the source, or 3500 when no
     * name matches.
     */
    var timeoutMillis: Long = 3500L // Default timeout
    var fsUuid: String? = null
    var androidId: String? = null
    var tokenOnlyInMemory: Boolean = true
    var prepareSyncEnabled: Boolean = true
    var playIntegrityStandardEnabled: Boolean = true
    var errorWithTokenEnabled: Boolean = false
    var hmacEnabled: Boolean = false
    var plusEnabled: Boolean = false

    fun initialize(
        context: Context,
        source: String,
    ) {
        hmacEnabled = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_TOKEN_HMAC_ENABLED),
            false
        )
        errorWithTokenEnabled = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_TOKEN_ERROR_WITH_TOKEN_ENABLED),
            false
        )
        tokenOnlyInMemory = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_GET_TOKEN_ONLY_IN_MEMORY_ENABLED),
            true
        )
        prepareSyncEnabled = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_PREPARE_SYNC_ENABLED),
            true
        )
        playIntegrityStandardEnabled = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_TOKEN_PLAY_INTEGRITY_STANDARD_ENABLED),
            true
        )
        plusEnabled = FeatureFlags.instance.isFlagEnabledInContext(
            context,
            DispatcherProvider.flagName(FeatureFlagKey.IS_SECURITY_ATTEST_TOKEN_PLUS_ENABLED),
            false
        )
        // Any exception from the lookup leaves fsUuid null and, unlike the profile parsing below,
        // is not reported.
        fsUuid = runCatching {
            MobileDeviceProfileSession.getFSUUID(context)
        }.getOrNull()
        timeoutMillis = retryWithBackoffVariant(
            source,
            context
        ).toLong()
        val mobileDeviceProfileSession = MobileDeviceProfileSession(context)
        // Snake_case naming makes the profile's fields appear under keys such as vendor_ids; any
        // serialization failure is reported and leaves the map null, which skips the android id
        // lookup.
        val jsonObject: Map<*, *>? = try {
            val dpiWithCustomGson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

            val jsonString = dpiWithCustomGson.toJson(mobileDeviceProfileSession)
            val gson = Gson()
            gson.fromJson(jsonString, Map::class.java)
        } catch (e: Exception) {
            CrashTracker.notifyException(TrackableException(e.toString()))
            null
        }
        androidId = try {
            jsonObject?.let { json ->
                (json["vendor_ids"] as List<LinkedTreeMap<String, Any>>).firstOrNull {
                    it["name"] == "android_id"
                }?.get("value") as String?
            }
        } catch (ex: Exception) {
            CrashTracker.notifyException(TrackableException(ex.toString()))
            null
        }
    }

    private fun retryWithBackoffVariant(
        source: String,
        context: Context,
    ): Int {
        // For source "/a/b/c", split gives ["", "a", "b", "c"], so the names tried are "_a_b_c",
        // "a_b_c", then "b_c"; the first non-null value wins.
        return if (source.startsWith("/")) {
            val list = source.split("/")
            // Tries the longest suffix of path segments first, down to the last two segments
            for (count in list.size downTo 2) {
                val concatStr = list.takeLast(count).joinToString("_")
                println(concatStr)
                val tag = PiFlagResolver.findEnabledValue(context, concatStr)
                if (tag != null) return tag
            }
            3500 //a default timeout if not a valid flag is used
        } else {
            // A source without a leading slash gets one lookup, "_source", the same shape as the
            // full-path name tried first above.
            val tag = PiFlagResolver.findEnabledValue(context, "_$source")
            return tag ?: 3500 //a default timeout if not a valid flag is used
        }
    }
}
