package com.quanerex.android.scanner.base.ui

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.scanner.base.internal.ParcelableCreator
import java.io.Serializable

/**
 * Contains all the associated information from the scanner result.
 * @property value the matching final value.
 * @property pattern the associated pattern if exists.
 * @property boundingBox a BoundingBox object containing the bounds of the area that were scanned.
 * @property frameMetadata a FrameMetadata object containing the metadata of the scanned frame.
 *
 */
class DataResult(
    val value: String,
    var pattern: String? = null,
    var boundingBox: BoundingBox? = null,
    var frameMetadata: FrameMetadata? = null
) : Parcelable, Serializable {

    companion object {
        /**
         * Changing this breaks Java deserialization of instances serialized earlier.
         */
        private const val serialVersionUID = 8712657037908150307L
        @JvmField
        val CREATOR: Parcelable.Creator<DataResult> = ParcelableCreator {
            DataResult(it)
        }
    }

    /**
     * Fields must be read in the same order writeToParcel writes them. A null string read for
     * value becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readString(),
        parcel.readTypedObject(BoundingBox.CREATOR),
        parcel.readTypedObject(FrameMetadata.CREATOR)
    )

    /** @suppress */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(pattern)
        // Typed-object writes put a null marker first, so null boundingBox and frameMetadata
        // round-trip as null.
        parcel.writeTypedObject(boundingBox, flags)
        parcel.writeTypedObject(frameMetadata, flags)
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

}
