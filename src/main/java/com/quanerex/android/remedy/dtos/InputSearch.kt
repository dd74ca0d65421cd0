/*
 * Carries a search box's icon and placeholder text, both possibly null, and parcels them as two
 * strings.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class InputSearch(
    val icon: String?,
    val placeholder: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator reads icon before placeholder, so this order must stay; writeString stores null
     * without a separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(placeholder)
    }

    class Creator : Parcelable.Creator<InputSearch> {
        override fun createFromParcel(source: Parcel): InputSearch {
            return InputSearch(
                icon = source.readString(),
                placeholder = source.readString()
            )
        }

        override fun newArray(size: Int): Array<InputSearch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputSearch> = Creator()
    }
}
