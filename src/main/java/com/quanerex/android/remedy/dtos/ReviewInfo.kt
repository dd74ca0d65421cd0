/*
 * Holds the data for a review screen, filled by Gson from JSON and carried between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. Reordering one without the other shifts every later read.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ReviewInfo(
    val icon: Icon?,
    val title: String?,
    val body: Body?,
    @SerializedName("primary_button")
    val primaryButton: Action?,
    val secondaryButton: Action?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable nested model gets an int flag first: 0 for null, or 1 followed by its own
        // fields. The reader checks this flag before calling the nested CREATOR.
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icon.writeToParcel(out, flags)
        }
        out.writeString(title)
        if (body == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            body.writeToParcel(out, flags)
        }
        // writeParcelable records the concrete class, so readParcelable can rebuild the Action
        // using this class's loader.
        out.writeParcelable(primaryButton, flags)
        out.writeParcelable(secondaryButton, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewInfo> {
            override fun createFromParcel(parcel: Parcel) = ReviewInfo(
                if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) Body.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(ReviewInfo::class.java.classLoader),
                parcel.readParcelable(ReviewInfo::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
        }
    }
}
