/*
 * Builds a Bundle of string parameters and logs it as one Firebase Analytics event. type must be
 * set to "view" or "event" before setData or send, because both branch on it and throw
 * IllegalArgumentException for any other value. setData reads event_name and copies only the keys
 * allowed for that type, putParam adds single entries, and send logs the bundle under the event
 * name. All parameters build up in one lazily created bundle per instance.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy.firebasetracker

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseTrackerSender(private val context: Context) {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var type: String
    private var eventName: String? = null

    private val bundle: Bundle by lazy {
        Bundle()
    }

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Keys are looked up in the incoming data; values are the bundle keys they are stored under.
     */
    private val eventParams: Map<String, String> = mapOf(
        "item_name" to "item_name",
        "content_type" to "content_type",
        "item_id" to "item_id"
    )

    private val viewParams: Map<String, String> = mapOf(
        "screen_name" to "screen_name"
    )

    /**
     * If event_name was missing or null, nothing is logged and no error is raised.
     */
    fun send() {
        when (type) {
            "view" -> eventName?.let {
                firebaseAnalytics.logEvent(it, bundle)
            }

            "event" -> eventName?.let {
                firebaseAnalytics.logEvent(it, bundle)
            }

            else -> throw IllegalArgumentException("Invalid type: $type")
        }
    }

    /**
     * For each allowed key present in data, a null value is skipped, a non-string throws
     * IllegalArgumentException and a string is put in the bundle; other keys are ignored.
     */
    fun setData(data: Map<String, Any?>): FirebaseTrackerSender {
        eventName = data["event_name"] as String?

        when (type) {
            "view" -> viewParams.forEach { (key, value) ->
                if (data.containsKey(key)) putParam(value, data[key]?.let { it as? String ?: throw IllegalArgumentException("Invalid value for $key") })
            }

            "event" -> eventParams.forEach { (key, value) ->
                if (data.containsKey(key)) putParam(value, data[key]?.let { it as? String ?: throw IllegalArgumentException("Invalid value for $key") })
            }

            else -> throw IllegalArgumentException("Set the Type before set data")
        }

        return this
    }

    fun putParam(key: String, value: String?): FirebaseTrackerSender {
        with(bundle) {
            // A null value adds nothing, so an earlier entry for the key stays.
            value?.let { putString(key, it) }
        }

        return this
    }

}
