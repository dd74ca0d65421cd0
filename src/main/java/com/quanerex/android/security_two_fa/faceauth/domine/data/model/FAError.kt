/*
 * Carries a face-auth failure as both a Throwable and a Parcelable, holding an optional message,
 * numeric code and list of operations. The lookup methods find the first operation whose code
 * matches and read one field of its data, falling back to null or false when the list, the
 * operation or its data is missing. writeToParcel puts presence markers before the nullable
 * fields, and from() turns any throwable into this type.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class FAError(

    @SerializedName("message")
    override val message: String? = null,

    @SerializedName("code")
    var code: Int? = null,

    @SerializedName("operations")
    val operations: List<FAOperation>? = null,
) : Throwable(message), Parcelable {

    /**
     * True only when the matching operation's data has isAvailable exactly true; a null list, no
     * match, null data or a null flag all give false.
     */
    fun isOperationAvailable(operationCode: String): Boolean {
        val operation = operations?.find { it.code == operationCode }
        return operation?.data?.isAvailable == true
    }

    /**
     * Returns the first matching operation's deeplink string rather than a flag, or null when any
     * link in the chain is missing.
     */
    fun isDeeplinkAvailable(operationCode: String): String? {
        return operations?.find { it.code == operationCode }?.data?.deeplink
    }

    fun isFirstNameAvailable(operationCode: String): String? {
        return operations?.find { it.code == operationCode }?.data?.firstname
    }

    fun isTransactionIdAvailable(operationCode: String): String? {
        return operations?.find { it.code == operationCode }?.data?.transactionId
    }

    override fun describeContents(): Int = 0

    /**
     * Order is message, code marker (0 absent, or 1 then the value), then operations marker, size
     * and items; any reader must consume fields in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        val code = this.code
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        val operations = this.operations
        if (operations == null) {
            out.writeInt(0)
        } else {
            // Presence marker followed by the list size and its items
            out.writeInt(1)
            out.writeInt(operations.size)
            for (operation in operations) {
                operation.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FAError> = FAParcelableCreator(0)

        /**
         * The error of a failed face-auth call: an HTTP error's body (its message, code and
         * operations), with the HTTP status as its code when the body names none; any other failure
         * keeps only its message.
         */
        @JvmStatic
        fun from(throwable: Throwable): FAError {
            // An FAError is returned as is, so passing an already converted error through again
            // changes nothing.
            if (throwable is FAError) return throwable
            if (throwable !is retrofit2.HttpException) return FAError(throwable.message)
            // An IOException while reading the body counts as no body, so message and code fall
            // back to the HTTP status.
            val body = try {
                throwable.response()?.errorBody()?.string()
            } catch (e: java.io.IOException) {
                null
            }
            // Malformed JSON or a non-object root such as "[1]" throws a RuntimeException here and
            // is treated like a missing body.
            val json = try {
                body?.let { com.google.gson.JsonParser.parseString(it).asJsonObject }
            } catch (e: RuntimeException) {
                null
            }
            val message = json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: throwable.message()
            // For example, body {"message":"x"} with status 403 gives message "x", code 403 and
            // null operations.
            val code = json?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: throwable.code()
            // A non-array "operations" value yields null; each element is deserialized separately.
            val operations = json?.get("operations")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.map { com.google.gson.Gson().fromJson(it, FAOperation::class.java) }
            return FAError(message, code, operations)
        }
    }
}
