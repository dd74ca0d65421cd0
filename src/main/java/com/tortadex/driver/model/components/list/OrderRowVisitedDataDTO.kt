/*
 * Holds the data of a visited order row: the visited delivery-row data plus an order label and a
 * marker order, parcelled after the base fields. getMergeData returns a copy of the receiver, made
 * through a Parcel round trip, overlaid with the non-null fields of a condition's data; the
 * receiver is left unchanged.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class OrderRowVisitedDataDTO private constructor(
    source: Parcel
): DeliveryRowVisitedDataDTO(source) {
    var order: String? = source.readString()

    /**
     * No Kotlin getter is generated for this field, so getMarkerOrder below can override the
     * inherited one without a clash.
     */
    @JvmField
    var markerOrder: String? = source.readString()
    override fun getMarkerOrder(): String? = markerOrder


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(order)
        dest.writeString(markerOrder)
    }

    override fun toString(): String {
        return "OrderRowVisitedDataDTO(order=$order, markerOrder=$markerOrder)${super.toString()}"
    }

    fun getMergeData(conditionData: OrderRowVisitedDataDTO): OrderRowVisitedDataDTO {
        val copy = Parcel.obtain().run {
            writeValue(this@OrderRowVisitedDataDTO)
            setDataPosition(0)
            val copy = readValue(OrderRowVisitedDataDTO::class.java.classLoader) as OrderRowVisitedDataDTO
            recycle()

            copy
        }

        // This merges fewer fields than the non-visited row does. For example, a condition with
        // markerOrder "2" and title null changes only markerOrder on the copy.
        conditionData.run {
            title?.let { copy.title = it }
            imageId?.let { copy.imageId = it }
            action?.let { copy.action = it }
            markerIconId?.let { copy.markerIconId = it }
            markerSelectedIconId?.let { copy.markerSelectedIconId = it }
            submitData?.let { copy.submitData = it }
            secondaryAction?.let { copy.secondaryAction = it }

            order?.let { copy.order = it }
            markerOrder?.let { copy.markerOrder = it }
        }

        return copy
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRowVisitedDataDTO> = object : Parcelable.Creator<OrderRowVisitedDataDTO> {
            override fun createFromParcel(source: Parcel): OrderRowVisitedDataDTO = OrderRowVisitedDataDTO(source)
            override fun newArray(size: Int): Array<OrderRowVisitedDataDTO?> = arrayOfNulls(size)
        }
    }
}
