/*
 * Circular badge model holding four nullable strings: text and three colors. No superclass state
 * is in the stream. The constructor reads them in declaration order and writeToParcel writes them
 * in the same order. Outside the class, CREATOR is the only way to build one, since the
 * constructor is private.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CircularBadgeDTO private constructor(parcel: Parcel) : MeliParcelable {

    var text: String? = parcel.readString()
    var fillColor: String? = parcel.readString()
    var borderColor: String? = parcel.readString()
    var textColor: String? = parcel.readString()

    override fun toString(): String {
        return "CircularBadgeDTO(text=$text, fillColor=$fillColor, borderColor=$borderColor, textColor=$textColor)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularBadgeDTO> = object : Parcelable.Creator<CircularBadgeDTO> {
            override fun createFromParcel(source: Parcel): CircularBadgeDTO {
                return CircularBadgeDTO(source)
            }

            override fun newArray(size: Int): Array<CircularBadgeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order must match the property initializers exactly. Swapping two writes would put one
     * color into another field on the next read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(fillColor)
        dest.writeString(borderColor)
        dest.writeString(textColor)
    }

}
