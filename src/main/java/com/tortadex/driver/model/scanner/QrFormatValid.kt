/*
 * Parcels the list of keys and the primary key of a QR format. Because the constructor is private,
 * instances come only from the CREATOR reading a Parcel.
 */
package com.tortadex.driver.model.scanner

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class QrFormatValid private constructor(parcel: Parcel) : MeliParcelable {

    /**
     * Read order matches writeToParcel: the list first, then the primary key. Either may be null
     * if null was written.
     */
    val keys: List<String>? = parcel.createStringArrayList()
    val primaryKey: String? = parcel.readString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(keys)
        dest.writeString(primaryKey)
    }

    override fun toString(): String {
        return "QrFormatValid(keys=$keys, primaryKey=$primaryKey)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrFormatValid> = object : Parcelable.Creator<QrFormatValid> {
            override fun createFromParcel(source: Parcel): QrFormatValid = QrFormatValid(source)
            override fun newArray(size: Int) = arrayOfNulls<QrFormatValid?>(size)
        }
    }
}
