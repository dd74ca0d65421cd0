package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Text Object
 *
 * @property type String inside TextItem for type
 * @property inputType input type
 * @property textValues options for this text object
 * @property defaultText default text
 */
@Model
data class TextItem(
    val type: String,
    val inputType: String?,
    private val textValues: List<TextValue>?,
    val defaultText: String?
) :
    Parcelable {

    /** Text value with non-null default */
    val textValue: List<TextValue>
        get() = textValues ?: emptyList()

    /**
     * Creator for the parcel.
     */
    companion object CREATOR : Parcelable.Creator<TextItem> {
        override fun createFromParcel(parcel: Parcel): TextItem {
            return TextItem(parcel)
        }

        override fun newArray(size: Int): Array<TextItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable constructor.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.run {
            // A zero marker means the list was null; otherwise the size follows
            if (readInt() == 0) null else {
                // The size is present only when the presence flag was non-zero.
                val size = readInt()

                ArrayList<TextValue>(size).apply {
                    repeat(size) {
                        // Each element is read with TextValue's own creator, mirroring the
                        // per-element writeToParcel call.
                        add(TextValue.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()
    )

    /**
     * Parcelable methods.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Field order must match the parcel constructor exactly: type, inputType, the flagged
        // list, then defaultText.
        parcel.writeString(type)
        parcel.writeString(inputType)

        // A 1/0 presence flag comes before the size so that a null list and an empty list stay
        // distinct after unparceling.
        if (textValues != null) {
            parcel.writeInt(1)
            parcel.writeInt(textValues.size)
            textValues.forEach { textValue ->
                textValue.writeToParcel(parcel, flag)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(defaultText)
    }

    override fun describeContents(): Int = 0
}
