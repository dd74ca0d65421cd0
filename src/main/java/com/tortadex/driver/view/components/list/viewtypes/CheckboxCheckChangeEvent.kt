/*
 * Carries a checkbox's output string and checked flag across a Parcel. The string is written
 * first, then the flag as an int, 1 or 0. Creator reads them back in that same order and treats
 * any nonzero int as checked. CREATOR is exposed as a static field through @JvmField.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.os.Parcel
import android.os.Parcelable

data class CheckboxCheckChangeEvent(
    val output: String,
    val checked: Boolean): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(output)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckboxCheckChangeEvent> {
        override fun createFromParcel(parcel: Parcel): CheckboxCheckChangeEvent {
            return CheckboxCheckChangeEvent(
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CheckboxCheckChangeEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxCheckChangeEvent> = Creator()
    }
}
