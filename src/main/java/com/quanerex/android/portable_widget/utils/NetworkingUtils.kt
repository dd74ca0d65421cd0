/*
 * Runs a suspending call and returns its outcome as a success or failure value instead of letting
 * it throw. On an error, it builds an ErrorResponse whose message, cause and codes depend on the
 * kind that ErrorResponse.getType reports.
 */
package com.quanerex.android.portable_widget.utils

import com.quanerex.android.portable_widget.data.PortableWidgetFailure
import com.quanerex.android.portable_widget.data.PortableWidgetResult
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.dtos.responses.ErrorResponse
import org.json.JSONObject
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal object NetworkingUtils {
    /**
     * Any Throwable from function becomes a PortableWidgetFailure, so callers get a result; only
     * coroutine cancellation is rethrown.
     */
    suspend fun <T> makeServiceCall(function: suspend () -> T): PortableWidgetResult<T> {
        return try {
            PortableWidgetSuccess(function.invoke())
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            val type = ErrorResponse.getType(error)
            var message = error.toString()
            var cause: String? = null
            var code: Int? = null
            var statusCode: Int? = null
            if (type == "service") {
                try {
                    // Only "service" errors are parsed. A non-HttpException, a missing body or a
                    // non-JSON body throws, which is caught below, so the message stays
                    // error.toString() and cause and code stay null.
                    val json = JSONObject((error as HttpException).response()?.errorBody()?.string() ?: "")
                    // The cause falls back to the "error" field, then to an empty string when
                    // neither field exists.
                    val errorCause = json.optString("cause", json.optString("error"))
                    // getString throws when "message" is absent, so in that case cause and code
                    // are never assigned.
                    message = json.getString("message")
                    cause = errorCause
                    code = error.code()
                } catch (ignored: java.lang.Exception) {
                    // an unreadable error body keeps the defaults
                }
            }
            // Connection errors keep a null statusCode; every other kind gets the parsed code, or
            // 0 when none was read.
            if (type != "connection") {
                statusCode = code ?: 0
            }

            PortableWidgetFailure(ErrorResponse(type, message, code, cause, statusCode))
        }
    }
}
