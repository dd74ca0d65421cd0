package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.AlignType

/**
 * Text Object of align type
 *
 * @property align AlignType enum inside TextArrayAlign for align type
 * @property texts List of Strings inside TextArrayAlign for labels
 */
@Model
data class TextArrayAlign(
    val align: AlignType = AlignType.CENTER,
    @SerializedName("labels") private val texts: List<String>?
) : Parcelable {
    /** Text with default emptyList in case null */
    val text: List<String>
        get() = texts ?: emptyList()

    /**
     * Creator for the parcel.
     */
    companion object CREATOR : Parcelable.Creator<TextArrayAlign> {
        override fun createFromParcel(parcel: Parcel): TextArrayAlign {
            return TextArrayAlign(parcel)
        }

        override fun newArray(size: Int): Array<TextArrayAlign?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable constructor.
     */
    private constructor(parcel: Parcel) : this(
        AlignType.valueOf(parcel.readString()!!),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as the constant name because the parcel constructor restores it with valueOf,
        // which throws if no AlignType constant has that name. Align must come first, then labels.
        parcel.writeString(align.name)
        // Writes the raw nullable list, so null survives the round trip and text still falls back
        // to an empty list.
        parcel.writeStringList(texts)
    }
}
