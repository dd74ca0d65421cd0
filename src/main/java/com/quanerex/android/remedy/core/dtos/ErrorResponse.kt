/*
 * Turns a Throwable from a network call into a parcelable error value. createError sorts the
 * throwable into one of five type strings and starts a Builder whose message is the throwable's
 * toString. For HttpException it then tries to read a JSON error body for the message, business
 * message and status. Last, showNetworkError derives screenStatus. writeToParcel and CREATOR share
 * one field order, and each nullable Int is written with a 0/1 presence flag in front of it.
 */
package com.quanerex.android.remedy.core.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonParseException
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.portable_widget.core.networking.exceptions.NoConnectivityException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.StreamResetException

@Model
data class ErrorResponse(
    @JvmField val type: String?,
    val message: String?,
    private val statusCode: Int?,
    @JvmField val businessMessage: String?,
    val screenStatus: Int?
) : Parcelable {

    companion object {
        private const val EXCEPTION_NETWORK = "network"
        private const val EXCEPTION_SERVICE = "service"
        private const val EXCEPTION_TIMEOUT = "timeout"
        private const val EXCEPTION_PARSE = "parsing"
        private const val EXCEPTION_UNKNOWN = "unknown"

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
         * must be made on the other. A flag of 0 means null, and no value follows it.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ErrorResponse> {
            override fun createFromParcel(parcel: Parcel) = ErrorResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ErrorResponse>(size)
        }

        fun createError(throwable: Throwable): ErrorResponse {

            // The first matching branch wins. Anything not listed falls to "unknown" and still
            // gets a response, only without a status.
            val errorType = when (throwable) {
                is NoConnectivityException,
                is SocketException,
                is UnknownHostException,
                is StreamResetException,
                is SSLHandshakeException -> EXCEPTION_NETWORK
                is HttpException -> EXCEPTION_SERVICE
                is SocketTimeoutException -> EXCEPTION_TIMEOUT
                is IllegalArgumentException,
                is JsonParseException,
                is NoSuchFieldException,
                is ClassCastException,
                is IllegalAccessException -> EXCEPTION_PARSE
                else -> EXCEPTION_UNKNOWN
            }

            val errorResponseBuilder = Builder()
                .errorType(errorType)
                .message(throwable.toString())

            // Only HTTP errors carry a body worth parsing. Every other type keeps the toString
            // message and a null status.
            if (errorType == EXCEPTION_SERVICE) {
                buildHttpError(throwable, errorResponseBuilder)
            }

            // Must run after buildHttpError, because showNetworkError reads errorStatus at the
            // time it is called. For example, HTTP 500 gives screenStatus 500, a network error
            // gives null, and a timeout gives 0.
            errorResponseBuilder.showNetworkError(errorType == EXCEPTION_NETWORK)

            return errorResponseBuilder.build()
        }

        private fun buildHttpError(
            throwable: Throwable,
            errorResponseBuilder: Builder
        ) {
            // Any failure here, such as a null body, text that is not JSON or a missing "message"
            // key, is swallowed. getString throws before any setter in the chain runs, so the
            // builder keeps its earlier values.
            try {
                (throwable as HttpException).response()?.errorBody()?.string()?.let { response ->
                    val jsonObject = JSONObject(response)
                    // Uses "cause" if present, otherwise "error", otherwise the empty string that
                    // optString returns. So once the body parses, businessMessage is never null.
                    val businessMessage = jsonObject.optString("cause", jsonObject.optString("error"))

                    errorResponseBuilder
                        .message(jsonObject.getString("message"))
                        .businessMessage(businessMessage)
                        .status(throwable.code())
                }
            } catch (exception: Exception) {
                /* no-op */
            }
        }
    }

    /**
     * Layout: type, message, flag plus statusCode, businessMessage, flag plus screenStatus.
     * CREATOR depends on this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        parcel.writeString(businessMessage)
        if (screenStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(screenStatus)
        }

    }

    override fun describeContents() = 0

    /**
     * screenStatus starts at 0, so a builder that never calls showNetworkError yields 0 rather
     * than null.
     */
    data class Builder(
        private var errorType: String? = null,
        private var errorMessage: String? = null,
        private var errorStatus: Int? = null,
        private var businessMessage: String? = null,
        private var screenStatus: Int? = 0
    ) {

        fun errorType(type: String) = apply { errorType = type }

        fun message(message: String?) = apply { errorMessage = message }

        fun status(status: Int) = apply { errorStatus = status }

        fun businessMessage(message: String?) = apply { businessMessage = message }

        /**
         * Null marks the network-error screen. Otherwise the HTTP status is used when one is
         * already set, or 0 when it is not.
         */
        fun showNetworkError(showNetworkScreen: Boolean) = apply {
            screenStatus = if (showNetworkScreen) {
                null
            } else {
                errorStatus ?: 0
            }
        }

        fun build() = ErrorResponse(
            errorType,
            errorMessage,
            errorStatus,
            businessMessage,
            screenStatus
        )

    }
}
