/*
 * Wraps QR image data as a parcelable step component. The superclass state is written and read
 * first, then the nested QRImageComponentDataDTO as one parcelable, so the constructor and
 * writeToParcel must keep that order.
 */
package com.tortadex.driver.model.components.qr

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class QRImageComponentDTO : ComponentDTO<QRImageComponentDataDTO> {
    companion object {
        const val NAME = "qr_image_component"
        /**
         * Exposed as a static field so the Android parcel framework can find the creator by
         * reflection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QRImageComponentDTO> {
            override fun createFromParcel(source: Parcel) = QRImageComponentDTO(source)

            override fun newArray(size: Int): Array<QRImageComponentDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        data = parcel.readParcelable(QRImageComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
