/*
 * Payload of a logistics row, read from the Parcel after the ComponentDataDTO fields. It holds
 * thirteen values: text fields, a TocInformationDTO, an accuracy warning, coordinates and map
 * marker data. It also implements MapComponentLocalizable, so the same object supplies position
 * and marker icons to code using that interface. Every property is a val, fixed once read.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.MapComponentLocalizable
import com.tortadex.driver.model.components.warning.WarningComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class LogisticsRowDataDTO(parcel: Parcel) : ComponentDataDTO(parcel), MapComponentLocalizable {
    /**
     * Property initializers run top to bottom, so this declaration order is the read order and
     * must match writeToParcel exactly.
     */
    val order: String? = parcel.readString()
    val imageId: String? = parcel.readString()
    val title: String? = parcel.readString()
    val subtitle: String? = parcel.readString()
    val tocInformation: TocInformationDTO? = parcel.readParcelable(TocInformationDTO::class.java.classLoader)
    val info: String? = parcel.readString()
    val status: String? = parcel.readString()
    val accuracyWarning: WarningComponentDataDTO? = parcel.readParcelable(WarningComponentDataDTO::class.java.classLoader)
    @JvmField
    val latitude: Double = parcel.readDouble()
    override fun getLatitude(): Double = latitude
    @JvmField
    val longitude: Double = parcel.readDouble()
    override fun getLongitude(): Double = longitude
    @JvmField
    val markerIconId: String? = parcel.readString()
    override fun getMarkerIconId(): String? = markerIconId
    @JvmField
    val markerSelectedIconId: String? = parcel.readString()
    override fun getMarkerSelectedIconId(): String? = markerSelectedIconId
    @JvmField
    val markerOrder: String? = parcel.readString()
    override fun getMarkerOrder(): String? = markerOrder


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogisticsRowDataDTO> = object : Parcelable.Creator<LogisticsRowDataDTO> {
            override fun createFromParcel(source: Parcel): LogisticsRowDataDTO {
                return LogisticsRowDataDTO(source)
            }

            override fun newArray(size: Int): Array<LogisticsRowDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "LogisticsRowDataDTO(order=$order, imageId=$imageId, title=$title, subtitle=$subtitle, tocInformation=$tocInformation, info=$info, status=$status, accuracyWarning=$accuracyWarning, latitude=$latitude, longitude=$longitude, markerIconId=$markerIconId, markerSelectedIconId=$markerSelectedIconId, markerOrder=$markerOrder)${super.toString()}"
    }

    /**
     * Thirteen writes in the constructor's order. A nested value written with writeParcelable must
     * be read with readParcelable in the same slot, and a null one reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(order)
        dest.writeString(imageId)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeParcelable(tocInformation, flags)
        dest.writeString(info)
        dest.writeString(status)
        dest.writeParcelable(accuracyWarning, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(markerIconId)
        dest.writeString(markerSelectedIconId)
        dest.writeString(markerOrder)
    }


}
