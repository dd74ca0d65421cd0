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
     * False if operations is null, no operation has this code, or its data or flag is missing.
     * Only the first match counts.
     */
    fun isOperationAvailable(operationCode: String): Boolean {
        val operation = operations?.find { it.code == operationCode }
        return operation?.data?.isAvailable == true
    }

    /**
     * Despite the name, this returns the first matching operation's deeplink, or null.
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

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        val code = this.code
        // A 0/1 presence marker comes before each nullable value so null survives the round trip.
        // Reading must follow this exact order.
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
    }
}
