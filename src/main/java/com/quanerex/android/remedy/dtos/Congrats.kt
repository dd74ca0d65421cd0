package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.BlockerStyleType

/**
 * This class models the Congrats text block in a Remedy Flow Screen.
 */
@Model
data class Congrats(
    /**
     * Main text inside the congrats block.
     */
    val title: String = "",
    /**
     * Bottom text inside the congrats block.
     */
    val description: String? = null,
    /**
     * Close button.
     */
    val closeButton: Action? = null,
    /**
     * Primary button.
     */
    val primaryButton: Action? = null,
    /**
     * Secondary button.
     */
    val secondaryButton: Action? = null,
    /**
     * Tertiary button.
     */
    val tertiaryButton: Action? = null,
    /**
     * Icon's code.
     */
    val icon: String = "",
    /**
     * Layout style presets.
     */
    val style: BlockerStyleType = BlockerStyleType.DEFAULT,

    /**
     * Custom estimated time for the waiting/processing step.
     */
    val timer: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Congrats> {
        override fun createFromParcel(parcel: Parcel): Congrats {
            return Congrats(parcel)
        }

        override fun newArray(size: Int): Array<Congrats?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both. Title and icon must have been written non-null, or the !! throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(Congrats::class.java.classLoader),
        parcel.readParcelable(Congrats::class.java.classLoader),
        parcel.readParcelable(Congrats::class.java.classLoader),
        parcel.readParcelable(Congrats::class.java.classLoader),
        parcel.readString()!!,
        BlockerStyleType.valueOf(parcel.readString()!!),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(closeButton, flags)
        parcel.writeParcelable(primaryButton, flags)
        parcel.writeParcelable(secondaryButton, flags)
        parcel.writeParcelable(tertiaryButton, flags)
        parcel.writeString(icon)
        // The style is stored as its enum name. Renaming a BlockerStyleType constant makes valueOf
        // throw IllegalArgumentException for any parcel holding the old name.
        parcel.writeString(style.name)
        parcel.writeInt(timer)
    }

    override fun describeContents(): Int {
        return 0
    }
}
