/*
 * Groups the content of a review screen: an optional title, Icon, Info and primary action, with
 * the action mapped from the Gson name primary_button. Icon and Info are written inline after
 * presence flags, while the action goes through writeParcelable along with its class name. CREATOR
 * reads the title, the two flagged objects and the action in that same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ReviewData(
    val title: String?,
    val icon: Icon?,
    val info: Info?,
    @SerializedName("primary_button") val primaryButton: Action?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        dest.writeParcelable(primaryButton, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewData) return false

        if (title != other.title) return false
        if (icon != other.icon) return false
        if (info != other.info) return false
        if (primaryButton != other.primaryButton) return false

        return true
    }

    override fun hashCode(): Int {
        // The title is nullable, so this call uses Kotlin's nullable hashCode extension, which
        // yields 0 for a null title and matches how the other fields treat null.
        var result = title.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewData(title=$title, icon=$icon, info=$info, primaryButton=$primaryButton)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewData> = object : Parcelable.Creator<ReviewData> {
            override fun createFromParcel(parcel: Parcel) = ReviewData(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Icon.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Info.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(ReviewData::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ReviewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
