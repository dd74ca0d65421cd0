package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.AlignType

/**
 * Properties that can be defined in the title
 *
 * @property align position that title is set
 */
@Model
data class TitleProperties(val align: AlignType = AlignType.CENTER) : Parcelable {
    /**
     * Creator for the parcel
     */
    companion object CREATOR : Parcelable.Creator<TitleProperties> {
        override fun createFromParcel(parcel: Parcel): TitleProperties {
            return TitleProperties(parcel)
        }

        override fun newArray(size: Int): Array<TitleProperties?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable constructor
     */
    private constructor(parcel: Parcel) : this(AlignType.valueOf(parcel.readString()!!))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as the enum constant name. It is read back with !! and valueOf, so a missing
        // value or an unknown name throws when unparceling.
        parcel.writeString(align.name)
    }
}
