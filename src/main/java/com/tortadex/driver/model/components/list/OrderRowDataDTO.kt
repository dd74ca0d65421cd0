/*
 * Holds the data of an order row: the delivery-row data plus an order label, a circular badge, a
 * marker order and TOC information, parcelled after the base fields in that order. getMergeData
 * copies the receiver through a Parcel round trip and then overlays the copy with the non-null
 * fields of a condition's data, so the receiver is left unchanged.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class OrderRowDataDTO private constructor(
    source: Parcel
): DeliveryRowDataDTO(source) {
    var order: String? = source.readString()

    var circularBadge: CircularBadgeDTO? = source.readParcelable(CircularBadgeDTO::class.java.classLoader)

    @JvmField
    var markerOrder: String? = source.readString()
    override fun getMarkerOrder(): String? = markerOrder
    var tocInformation: TocInformationDTO? = source.readParcelable(TocInformationDTO::class.java.classLoader)


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(order)
        dest.writeParcelable(circularBadge, 0)
        dest.writeString(markerOrder)
        dest.writeParcelable(tocInformation, flags)
    }

    override fun toString(): String {
        return "OrderRowDataDTO(order=$order, circularBadge=$circularBadge, markerOrder=$markerOrder, tocInformation=$tocInformation)${super.toString()}"
    }

    fun getMergeData(conditionData: OrderRowDataDTO): OrderRowDataDTO {
        // Writing the object, rewinding to position 0 and reading it back goes through CREATOR and
        // gives a separate instance; the parcel is recycled before the copy is returned.
        val copy = Parcel.obtain().run {
            writeValue(this@OrderRowDataDTO)
            setDataPosition(0)
            val copy = readValue(OrderRowDataDTO::class.java.classLoader) as OrderRowDataDTO
            recycle()

            copy
        }

        // Only non-null fields override the copy. For example, if this has order "3" and title "A"
        // and conditionData has order null and title "B", the copy ends with order "3" and title
        // "B".
        conditionData.run {
            title?.let { copy.title = it }
            tocInformation?.let { copy.tocInformation = it }
            subtitle?.let { copy.subtitle = it }
            imageId?.let { copy.imageId = it }
            action?.let { copy.action = it }
            description?.let { copy.description = it }
            accuracyWarning?.let { copy.accuracyWarning = it }
            markerIconId?.let { copy.markerIconId = it }
            markerSelectedIconId?.let { copy.markerSelectedIconId = it }
            submitData?.let { copy.submitData = it }
            secondaryAction?.let { copy.secondaryAction = it }

            order?.let { copy.order = it }
            circularBadge?.let { copy.circularBadge = it }
            markerOrder?.let { copy.markerOrder = it }
        }

        return copy
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRowDataDTO> = object : Parcelable.Creator<OrderRowDataDTO> {
            override fun createFromParcel(source: Parcel): OrderRowDataDTO = OrderRowDataDTO(source)
            override fun newArray(size: Int): Array<OrderRowDataDTO?> = arrayOfNulls(size)
        }
    }
}
