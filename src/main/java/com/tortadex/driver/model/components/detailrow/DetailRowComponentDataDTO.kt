/*
 * Holds the display data for a delivery detail row: text fields, a delivery status, call and
 * message actions, and a position marker. Fields are read from the parcel in declaration order,
 * and writeToParcel writes them in the same order after the superclass data. isFirstPosition and
 * isLastPosition decide where the row sits in its list. They do this by comparing the lowercased
 * position string with the Position constants' values.
 */
package com.tortadex.driver.model.components.detailrow

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DetailRowComponentDataDTO private constructor(
    parcel: Parcel
) : ComponentDataDTO(parcel) {

    /**
     * The annotation is kept only in source and groups the allowed position strings.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Position {
        companion object {
            const val FIRST = "first"
            const val LAST = "last"
        }
    }

    val title = parcel.readString()

    val subtitle = parcel.readString()

    val imageId = parcel.readString()

    val deliveryStatus = parcel.readString()

    /**
     * actionCall is fixed after parceling, while actionMessage is a var and can be replaced later.
     */
    val actionCall = parcel.readParcelable<ActionComponentDataDTO>(ActionComponentDataDTO::class.java.classLoader)

    var actionMessage = parcel.readParcelable<ActionComponentDataDTO>(ActionComponentDataDTO::class.java.classLoader)

    val position = parcel.readString()

    /**
     * Text values are wrapped in single quotes and the superclass text is appended after the
     * closing brace.
     */
    override fun toString() =
        "DetailRowComponentDataDTO{" +
            "title='" + title + '\''.toString() +
            ", subtitle='" + subtitle + '\''.toString() +
            ", imageId='" + imageId + '\''.toString() +
            ", deliveryStatus='" + deliveryStatus + '\''.toString() +
            ", actionCall=" + actionCall +
            ", actionMessage=" + actionMessage +
            ", position='" + position + '\''.toString() +
            '}'.toString() +
            super.toString()

    /**
     * Must mirror the property read order above, or a round trip will shift every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(imageId)
        dest.writeString(deliveryStatus)
        dest.writeParcelable(actionCall, flags)
        dest.writeParcelable(actionMessage, flags)
        dest.writeString(position)
    }

    /**
     * Lowercasing with the current locale makes "FIRST" match "first". A null position yields
     * null, which never equals the string, so the result is false.
     */
    fun isFirstPosition(): Boolean = "first" == position?.lowercase(CountryConfigManager.getCurrentLocale())

    fun isLastPosition(): Boolean = "last" == position?.lowercase(CountryConfigManager.getCurrentLocale())

    companion object {

        // Android looks up this static CREATOR field to rebuild instances, and it is the only way
        // to call the private constructor.
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailRowComponentDataDTO> {
            override fun createFromParcel(`in`: Parcel): DetailRowComponentDataDTO {
                return DetailRowComponentDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<DetailRowComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
