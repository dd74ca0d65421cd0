/*
 * Carries the fields of a device registration as a Parcelable data class. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel must read them back in exactly that order.
 * userId is stored as a presence flag followed by the long only when it is present. CREATOR
 * exposes the Creator as a static field, where the Android parcel framework expects to find it.
 */
package com.quanerex.android.device.register.models

import android.os.Parcel
import android.os.Parcelable

data class RegisterParams(
    val deviceToken: String?,
    val userId: Long?,
    val appVersion: String?,
    val siteId: String?,
    val lang: String?,
    val advertisingId: String?,
    val utcOffset: String?,
    val platform: String = "android",
    val osVersion: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceToken)
        // A null userId is written as a single 0 int, while a value is written as 1 followed by
        // the long, so 42 becomes 1 then 42.
        userId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(appVersion)
        out.writeString(siteId)
        out.writeString(lang)
        out.writeString(advertisingId)
        out.writeString(utcOffset)
        out.writeString(platform)
        out.writeString(osVersion)
    }

    class Creator : Parcelable.Creator<RegisterParams> {
        override fun createFromParcel(parcel: Parcel): RegisterParams {
            return RegisterParams(
                deviceToken = parcel.readString(),
                userId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },
                appVersion = parcel.readString(),
                siteId = parcel.readString(),
                lang = parcel.readString(),
                advertisingId = parcel.readString(),
                utcOffset = parcel.readString(),
                platform = parcel.readString()!!,
                osVersion = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RegisterParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterParams> = Creator()
    }
}
