/*
 * Carries a scanned string, its format type and an optional eventValue as a Parcelable. The parcel
 * layout is string, int, nullable string, and CREATOR must read in that order.
 */
package com.tortadex.driver.step.scanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class ScannedEvent @JvmOverloads constructor(
    @JvmField
    var scannedValue: String,
    @FormatType
    val formatType: Int = FormatType.QR,
    @JvmField
    var eventValue: String? = null
) : Parcelable {
    /**
     * Allowed formats of a scanned value
     */
    @IntDef(
            FormatType.QR,
            FormatType.BAR_CODE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class FormatType {
        companion object {
            const val QR = 0
            const val BAR_CODE = 1
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedEvent> =
            object : Parcelable.Creator<ScannedEvent> {
                // The !! throws NullPointerException if the parcel holds null in the first slot;
                // writeToParcel writes the non-nullable scannedValue there.
                override fun createFromParcel(parcel: Parcel) = ScannedEvent(
                    parcel.readString()!!, parcel.readInt(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<ScannedEvent>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(scannedValue)
        writeInt(formatType)
        writeString(eventValue)
    }
}
