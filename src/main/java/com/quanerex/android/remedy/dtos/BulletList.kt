/*
 * Carries a bullet symbol, an alignment string and the bullet labels from the JSON key labels, and
 * exposes the labels as an empty list when they are absent. The parcel holds symbol, then align,
 * then the label list, and CREATOR reads them back in that same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model we use to handle a bullet list.
 */
@Model
data class BulletList(
    val symbol: String?,
    private val align: String?,
    @SerializedName("labels")
    private val labelsList: List<String>?
) : Parcelable {

    val labels: List<String>
        get() = labelsList ?: emptyList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString and readString accept null, so symbol and align need no presence flag.
        dest.writeString(symbol)
        dest.writeString(align)
        dest.writeStringList(labelsList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BulletList> {
            override fun createFromParcel(source: Parcel): BulletList =
                BulletList(
                    symbol = source.readString(),
                    align = source.readString(),
                    labelsList = source.createStringArrayList()
                )

            override fun newArray(size: Int): Array<BulletList?> = arrayOfNulls(size)
        }
    }
}
