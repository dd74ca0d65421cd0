/*
 * Wraps a deleted label's QRLabelDataDTO as a Parcelable event, delegating all parceling to the
 * wrapped DTO.
 */
package com.tortadex.driver.step.scanner.model

import android.os.Parcel
import android.os.Parcelable

data class QRLabelDeletedEvent(
        val labelDataDTO: QRLabelDataDTO
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRLabelDeletedEvent> = object : Parcelable.Creator<QRLabelDeletedEvent> {
            // Reading through the DTO's CREATOR works because writeToParcel writes nothing beyond
            // the DTO's own fields.
            override fun createFromParcel(parcel: Parcel) = QRLabelDeletedEvent(
                    QRLabelDataDTO.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<QRLabelDeletedEvent>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = labelDataDTO.writeToParcel(dest, flags)

}
