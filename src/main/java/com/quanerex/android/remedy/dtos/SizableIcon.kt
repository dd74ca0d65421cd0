/*
 * Describes an icon by its source and an optional size taken from the size key, with a default
 * size when the key is absent. The size enum is parceled by its constant name behind a presence
 * flag.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.ImageSizeType

@Model
data class SizableIcon(
    val src: String,
    @SerializedName("size")
    private val imageSizeType: ImageSizeType?
) : Parcelable {

    /**
     * Only the raw nullable size is parceled, never the BIG default. A null size therefore stays
     * null after unparceling, and this getter applies the default again.
     */
    val imageSize: ImageSizeType
        // If size is null set a default value.
        get() = imageSizeType ?: ImageSizeType.BIG

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(src)
        if (imageSizeType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(imageSizeType.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SizableIcon> {
            // valueOf throws IllegalArgumentException if the stored name matches no ImageSizeType
            // constant.
            override fun createFromParcel(parcel: Parcel) = SizableIcon(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ImageSizeType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<SizableIcon?> = arrayOfNulls(size)
        }
    }
}
