package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Action

/**
 * Content of the server landing: an icon name, a title, an optional description and up to three
 * buttons, each shown only when its action is present.
 */
@Model
data class Landing(
    @JvmField val icon: String?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField @SerializedName("primary_button") val primaryButton: Action?,
    @JvmField @SerializedName("secondary_button") val secondaryButton: Action?,
    @JvmField @SerializedName("tertiary_button") val tertiaryButton: Action?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written as icon, title, description, then the three buttons; Creator reads the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(primaryButton, flags)
        dest.writeParcelable(secondaryButton, flags)
        dest.writeParcelable(tertiaryButton, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Landing> = object : Parcelable.Creator<Landing> {
            override fun createFromParcel(source: Parcel): Landing {
                val classLoader = Action::class.java.classLoader
                return Landing(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable(classLoader),
                    source.readParcelable(classLoader),
                    source.readParcelable(classLoader)
                )
            }

            override fun newArray(size: Int): Array<Landing?> = arrayOfNulls(size)
        }
    }
}
