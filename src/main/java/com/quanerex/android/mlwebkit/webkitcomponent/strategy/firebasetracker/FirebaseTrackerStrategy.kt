/*
 * Validates a tracking request from the web page and logs it through FirebaseTrackerSender.
 * validate stores type, data and errorMessage in fields that handle then reads, so it must run
 * first on each call. "event" requests need item_id and event_name; "view" requests need
 * screen_name and event_name and also get screen_class set to "WebView". Validation failures and
 * IllegalArgumentException from the sender both come back as a validation_error map, and success
 * returns "Success".
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy.firebasetracker

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ActionStrategy

class FirebaseTrackerStrategy : ActionStrategy {
    private var type: String? = null
    private lateinit var data: Map<String, Any>
    private var errorMessage: String? = null

    override fun handle(
        linker: WebViewHost,
        args: Any,
        callback: ResultCallback
    ) {
        // This call also fills the type, data and errorMessage fields that the rest of handle
        // reads.
        val isValid = validate(args)

        if (!isValid) {
            val errorMap = hashMapOf(
                CAUSE_KEY to VALIDATION_ERROR_CAUSE,
                INFO_KEY to errorMessage
            )
            callback.onResult(null, errorMap)
            return
        }

        // Only IllegalArgumentException is turned into an error result, e.g. a numeric item_id
        // rejected by setData.
        try {
            // validate only succeeds for these two types, so the when needs no else branch.
            when (type) {
                FIREBASE_TYPE_EVENT -> FirebaseTrackerSender(linker.context)
                    .apply {
                        type = FIREBASE_TYPE_EVENT
                    }
                    .setData(data)
                    .send()
                FIREBASE_TYPE_VIEW -> FirebaseTrackerSender(linker.context)
                    .apply {
                        type = FIREBASE_TYPE_VIEW
                    }
                    .putParam(FIREBASE_SCREEN_CLASS_KEY, FIREBASE_SCREEN_CLASS_VALUE)
                    .setData(data)
                    .send()
            }
            callback.onResult(SUCCESS_RESULT_VALUE, null)
        } catch (exception: IllegalArgumentException) {
            val errorMap = hashMapOf(
                CAUSE_KEY to VALIDATION_ERROR_CAUSE,
                INFO_KEY to exception.message
            )
            callback.onResult(null, errorMap)
        }
    }

    /**
     * Returns true only for a Map whose type is "event" or "view" and whose data has the required
     * keys. For input that is not a Map it returns false without setting errorMessage.
     */
    private fun validate(rawData: Any?): Boolean {
        if (rawData is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            rawData as Map<String, Any>

            val type = rawData["type"]
            if (type is String) {
                if (type == "event" || type == "view") {
                    val data = rawData["data"]
                    // A missing data value becomes an empty map, which then fails the required-key
                    // checks below.
                    if (data is Map<*, *> || data == null) {
                        @Suppress("UNCHECKED_CAST")
                        this.type = type
                        this.data = (data as Map<String, Any>?) ?: emptyMap()

                        // Only key presence is checked: {"screen_name": null} passes here, and the
                        // sender then skips the null value.
                        if (this.type == FIREBASE_TYPE_VIEW && !this.data.containsKey(FIREBASE_SCREEN_TYPE)) {
                            errorMessage = INVALID_SCREEN_TYPE_KEY
                            return false
                        }

                        if (this.type == FIREBASE_TYPE_EVENT && !this.data.containsKey(FIREBASE_ITEM_ID_TYPE)) {
                            errorMessage = INVALID_ITEM_ID_KEY
                            return false
                        }

                        // event_name is checked last, so a view request that lacks both
                        // screen_name and event_name reports the screen_name message.
                        return if (this.data.containsKey(FIREBASE_EVENT_NAME_TYPE)
                            ) {
                            true
                        } else {
                            errorMessage = INVALID_EVENT_NAME_KEY
                            false
                        }
                    } else {
                        // These branches fall through to the final return false.
                        errorMessage = INVALID_DATA_MESSAGE
                    }
                } else {
                    errorMessage = INVALID_TYPE_KEY_VALUE_MESSAGE
                }
            } else {
                errorMessage = INVALID_TYPE_KEY_MESSAGE
            }
        }

        return false
    }

    companion object {
        const val INFO_KEY = "info"
        const val CAUSE_KEY = "cause"
        const val VALIDATION_ERROR_CAUSE = "validation_error"

        const val FIREBASE_SCREEN_CLASS_KEY = "screen_class"
        const val FIREBASE_SCREEN_CLASS_VALUE = "WebView"

        const val SUCCESS_RESULT_VALUE = "Success"
        const val FIREBASE_TYPE_EVENT = "event"
        const val FIREBASE_TYPE_VIEW = "view"

        const val FIREBASE_ITEM_ID_TYPE = "item_id"
        const val FIREBASE_EVENT_NAME_TYPE = "event_name"
        const val FIREBASE_SCREEN_TYPE = "screen_name"

        private const val INVALID_DATA_MESSAGE = "The 'data' value must be an object or not be specified."
        private const val INVALID_TYPE_KEY_MESSAGE = "The 'type' value must be string."
        private const val INVALID_TYPE_KEY_VALUE_MESSAGE = "The 'type' value must be 'view' or 'event'."
        private const val INVALID_SCREEN_TYPE_KEY = "The 'data' value must has an $FIREBASE_SCREEN_TYPE value."
        private const val INVALID_EVENT_NAME_KEY = "The 'data' value must has an $FIREBASE_EVENT_NAME_TYPE value."
        private const val INVALID_ITEM_ID_KEY = "The 'data' value must has an $FIREBASE_ITEM_ID_TYPE value."
    }
}
