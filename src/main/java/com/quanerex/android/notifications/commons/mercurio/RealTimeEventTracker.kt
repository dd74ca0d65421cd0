/*
 * Sends notification tracking events straight to a REST endpoint. Event data built by
 * NotificationsTracker gives a path and a map. trackNotificationEvent stamps them with the current
 * date and timestamp, adds device and user identifiers from Melidata2 (empty strings when absent),
 * and builds a MercurioRequestDto. postMercurio sends it on a coroutine in dispatcher with a
 * bearer token, and drops it silently when there is no session. isRealTimeTrackingEnabled reads
 * and records a feature flag, but the tracking methods shown here do not check it themselves.
 */
package com.quanerex.android.notifications.commons.mercurio

import android.content.Context
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.notifications.commons.mercurio.model.MercurioRequestDto
import com.quanerex.android.notifications.commons.tracks.NotificationsTracker
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.restclient.converter.ResponseConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object RealTimeEventTracker {

    private const val BEARER = "Bearer "
    private const val BASE_URL = "https://api.marketplace.example"

    private const val dateFormat = "yyyy-MM-dd"
    private const val timeStampFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS ZZZZ"
    private const val FEATURE_FLAG = "real-time-tracking-enabled"
    private const val IDENTIFIER = "user_id"
    /**
     * This is mutable, and each post launches on whatever dispatcher it holds at that moment.
     */
    internal var dispatcher = Dispatchers.IO

    fun isRealTimeTrackingEnabled(context: Context): Boolean {
        // A missing flag provider counts as disabled, and the result is recorded through trackFlag
        // either way.
        val flag =
            FeatureFlags.flagProvider?.isFlagEnabled(context, FEATURE_FLAG, false) ?: false
        FeatureFlags.trackFlag(FEATURE_FLAG, flag)
        return flag
    }

    fun trackNotificationEvent(
        eventType: String,
        notificationId: String?,
        extraInfo: String?
    ) {
        val data = NotificationsTracker.createMelidataData(
            eventType,
            notificationId,
            extraInfo
        )
        val url = NotificationsTracker.retrieveNotificationPath(data)
        // The map from createMelidataData is treated as Map<String, Any> without any runtime
        // check.
        @Suppress("UNCHECKED_CAST")
        trackNotificationEvent(
            url,
            data as Map<String, Any>
        )
    }

    fun trackNotificationEvent(
        path: String,
        eventData: Map<String, Any>
    ) {
        // getService builds a new REST client on every call.
        trackNotificationEvent(path, eventData, getService())
    }

    internal fun trackNotificationEvent(
        path: String,
        eventData: Map<String, Any>,
        service: MercurioAPI
    ) {
        // One Date feeds both formats, so the day and the full timestamp always describe the same
        // instant.
        val current = Date()
        val dateFormatted = formatDate(current, dateFormat)
        val timeStampFormatted = formatDate(current, timeStampFormat)

        val deviceId = Melidata2.instance.uidManager?.deviceId.orEmpty()
        val userId = Melidata2.instance.uidManager?.userInfo?.userId.orEmpty()
        // uniqueId goes into the request's userIdHash slot. IDENTIFIER tells the request which
        // kind of id userId holds.
        val userIdHash = Melidata2.instance.uidManager?.uniqueId.orEmpty()

        val request = createRequest(
            dateFormatted,
            deviceId,
            userId,
            userIdHash,
            path,
            timeStampFormatted,
            eventData
        )
        postMercurio(request, service)
    }

    private fun createRequest(
        dateTime: String,
        deviceId: String,
        userId: String,
        userIdHash: String,
        trackingURL: String,
        timeStamp: String,
        extraData: Map<String, Any>
    ) = MercurioRequestDto(
        dateTime,
        deviceId,
        IDENTIFIER,
        userId,
        userIdHash,
        trackingURL,
        timeStamp,
        extraData
    )

    private fun getService(): MercurioAPI =
        RestClient.newBuilder(BASE_URL)
            .addConverterFactory(ResponseConverterFactory.createGson())
            .create(MercurioAPI::class.java)

    private fun postMercurio(data: MercurioRequestDto, api: MercurioAPI) {
        // Without an active session the event is discarded before any coroutine starts.
        val accessToken = getAccessToken() ?: return
        // Each call creates a new scope that nothing keeps or cancels, so the post runs
        // fire-and-forget.
        CoroutineScope(dispatcher).launch {
            // Hands the coroutine's continuation to api.post as its third argument, and the value
            // produced is ignored.
            suspendCoroutineUninterceptedOrReturn<Any?> { api.post("$BEARER$accessToken", data, it) }
        }
    }

    private fun getAccessToken(): String? =
        if (SessionManager2.getSession() != null) {
            SessionManager2.getAccessToken()
        } else {
            null
        }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    private fun formatDate(
        current: Date,
        dateFormat: String
    ) = SimpleDateFormat(dateFormat).format(current)
}
