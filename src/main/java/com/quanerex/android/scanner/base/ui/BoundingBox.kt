package com.quanerex.android.scanner.base.ui

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.scanner.base.internal.ParcelableCreator
import java.io.Serializable

/**
 * Bounds of the area where a code was read in the frame: left, top, right and bottom edges.
 */
class BoundingBox(val left: Int, val top: Int, val right: Int, val bottom: Int) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(right)
        parcel.writeInt(bottom)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundingBox> = ParcelableCreator { BoundingBox(it) }
    }
}
