package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseTrackerSender(private val context: Context) {
    /**
     * One Bundle serves every call, so params from earlier applyData calls stay until overwritten.
     */
    private val bundle: Bundle by lazy { Bundle() }

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    /**
     * This must be assigned before applyData, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String
    /**
     * Maps incoming data keys to Bundle keys. The names are currently identical.
     */
    private val itemKeys = mapOf(
        "item_name" to "item_name",
        "content_type" to "content_type",
        "item_id" to "item_id",
    )
    private val screenKeys = mapOf(
        "screen_name" to "screen_name",
    )
    private var eventName: String? = null

    /**
     * Sets the [value] of the following [key] in the [Bundle].
     */
    fun putParam(key: String, value: String?) = apply { value?.apply { bundle.putString(key, this) } }

    /**
     * Sends the event to firebase.
     * @throws IllegalArgumentException When the [eventName] is null.
     */
    fun sendEvent() {
        // The event name is the one from the latest applyData call. Without one, nothing is
        // logged.
        eventName
            ?.run { firebaseAnalytics.logEvent(this, bundle) }
            ?: throw IllegalArgumentException("Provide the 'event_name' property in the 'data' object.")
    }

    /**
     * Applies the [data] to the track according to the type.
     * @throws IllegalArgumentException When type is incorrect.
     */
    fun applyData(data: Map<String, String>): FirebaseTrackerSender = apply {
        // This is assigned before the type check, so it updates even when applyData then throws.
        eventName = data["event_name"]

        when (type) {
            "event" -> itemKeys
            "view" -> screenKeys
            else -> throw IllegalArgumentException("The 'type' argument need to be a String. Available options are 'view' or 'event'.")
        }.forEach { (key, value) -> if (key in data) putParam(value, data[key]) }
    }

}
