package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This class models the Dynamic configuration for flow screens in the Remedy Framework.
 */
@Model
data class DynamicConfig(
    /**
     * High level object describing how to replace the current route.
     */
    var replace: Replace? = null,
    /**
     * Flag indicating whether to show the default close action button
     */
    private var showCloseAction: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DynamicConfig> {
        override fun createFromParcel(parcel: Parcel): DynamicConfig {
            return DynamicConfig(parcel)
        }

        override fun newArray(size: Int): Array<DynamicConfig?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            Replace.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * A 0/1 flag marks whether replace follows. Replace's own write and read must use the same
     * bytes, or showCloseAction is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because replace is a var, and the smart cast to non-null needs a
        // stable value.
        val replace = this.replace
        if (replace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replace.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showCloseAction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
