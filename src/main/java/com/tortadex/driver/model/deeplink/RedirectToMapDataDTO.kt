/*
 * Custom event payload for redirecting to a map, adding a shipment id, a target URI and an
 * internal flag after the inherited event name. The parcel layout is eventName, shipmentId,
 * targetUri, isInternal: the constructor reads and writeToParcel writes in that order, each after
 * delegating to the parent.
 */
package com.tortadex.driver.model.deeplink

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.customevent.CustomEventDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RedirectToMapDataDTO : CustomEventDataDTO {

    /**
     * The parent constructor has already consumed eventName, so the reads here start at
     * shipmentId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        shipmentId = parcel.readString()
        targetUri = parcel.readString()
        // readBool and writeBool are a paired helper; isInternal is non-null, so both sides must
        // use the same encoding.
        isInternal = parcel.readBool()
    }

    private val shipmentId: String?
    private val targetUri: String?
    val isInternal: Boolean

    companion object {
        /**
         * The same constant is registered as this class's JSON subtype name in CustomEventDataDTO.
         */
        const val NAME = "redirect_to_map"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RedirectToMapDataDTO> {
            override fun createFromParcel(source: Parcel): RedirectToMapDataDTO {
                return RedirectToMapDataDTO(source)
            }

            override fun newArray(size: Int): Array<RedirectToMapDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "RedirectToMapDataDTO(shipmentId='$shipmentId', targetUri='$targetUri', isInternal='$isInternal') ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(shipmentId)
        parcel.writeString(targetUri)
        parcel.writeBool(isInternal)
    }

    fun getShipmentId() = shipmentId

    fun getTargetUri() = targetUri

}
