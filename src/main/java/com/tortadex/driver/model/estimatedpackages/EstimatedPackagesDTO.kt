/*
 * Describes packages estimated for one seller: the seller's id and name plus a list of shipment
 * ids, parcelled as two strings followed by a list.
 */
package com.tortadex.driver.model.estimatedpackages

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class EstimatedPackagesDTO : MeliParcelable {

    val sellerId: String?
    val sellerName: String?
    var shipmentsIds: List<Long>?

    constructor(parcel: Parcel) {
        sellerId = parcel.readString()
        sellerName = parcel.readString()
        // A fresh list is always created here, so even a null written by writeList comes back as
        // an empty list rather than null.
        shipmentsIds = mutableListOf<Long>().apply {
            parcel.readList(this, Long::class.java.classLoader)
        }
    }

    override fun toString(): String {
        return "EstimatedPackagesDTO(sellerId='$sellerId', sellerName='$sellerName', shipmentsIds=$shipmentsIds)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerId)
        parcel.writeString(sellerName)
        // writeList tags each element with its type, which lets readList restore the values as
        // Long.
        parcel.writeList(shipmentsIds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EstimatedPackagesDTO> {
            override fun createFromParcel(source: Parcel): EstimatedPackagesDTO {
                return EstimatedPackagesDTO(source)
            }

            override fun newArray(size: Int): Array<EstimatedPackagesDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
