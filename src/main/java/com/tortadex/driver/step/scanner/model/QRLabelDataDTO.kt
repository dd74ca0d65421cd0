/*
 * Holds a scanned label id and its creation time as a Parcelable. CREATOR and writeToParcel must
 * keep the same field order (string id, then long timestamp), or a restored label would get the
 * wrong values.
 */
package com.tortadex.driver.step.scanner.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import com.quanerex.android.commons.serialization.annotations.Model
import java.util.Calendar

/**
 * The timestamp default is evaluated on each construction, so an instance built without one
 * records the current time in milliseconds.
 */
@Model
data class QRLabelDataDTO @JvmOverloads constructor(

        var id: String? = null,

        val timestamp: Long = Calendar.getInstance().time.time
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRLabelDataDTO> = object : Parcelable.Creator<QRLabelDataDTO> {
            // readString may return null, which the nullable id accepts.
            override fun createFromParcel(parcel: Parcel) = QRLabelDataDTO(
                    parcel.readString(), parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<QRLabelDataDTO>(size)
        }
    }

    fun getFormattedLabel(context: Context): Spannable? {
        // A null id and an empty id both yield null, so callers never receive an empty span.
        if (TextUtils.isEmpty(id)) {
            return null
        }
        return SpannableString(id)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@QRLabelDataDTO.id)
        writeLong(this@QRLabelDataDTO.timestamp)
    }
}
