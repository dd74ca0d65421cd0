package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.AlignType
import com.quanerex.android.remedy.dtos.types.TextSize

/**
 * Footer text dto, it defines what texts we can have and their display.
 * @property align tells text align
 * @property size tells text size
 * @property color tells text color
 * @property label tells text
 */
@Model
data class FooterText(
    val align: AlignType? = AlignType.CENTER,
    val size: TextSize? = TextSize.XSMALL,
    val color: String? = null,
    val label: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A 0/1 flag precedes each nullable enum so the reader knows whether a name follows.
            // Enums travel by name, so renaming a constant makes valueOf throw when an older
            // parcel is read.
            if (align == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(align.name)
            }
            if (size == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(size.name)
            }
            writeString(color)
            writeString(label)
        }
    }

    companion object CREATOR : Parcelable.Creator<FooterText> {
        override fun createFromParcel(parcel: Parcel): FooterText = with(parcel) {
            // Arguments are read in write order: align flag and name, size flag and name, color,
            // label.
            FooterText(
                if (readInt() == 0) null else AlignType.valueOf(readString()!!),
                if (readInt() == 0) null else TextSize.valueOf(readString()!!),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<FooterText?> = arrayOfNulls(size)
    }
}
