/*
 * Describes a select list that is passed between Android components as a Parcel: its option
 * strings, an integer `defaultValue` and an optional hint. The constructor reads the base fields
 * first, then the three property initializers read in declaration order, and `writeToParcel`
 * writes them back in that same order.
 */
package com.tortadex.driver.model.components.selectform

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SelectComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {
    /**
     * Declared type is nullable, but reading always yields a list: it is empty when the parcel
     * holds no items, and it is never null.
     */
    val values: List<String>? = parcel.run {
        val list = mutableListOf<String>()
        readList(list, String::class.java.classLoader)
        return@run list
    }
    val defaultValue: Int = parcel.readInt()
    val hint: String? = parcel.readString()

    /**
     * Writes must stay in the same order as the property reads: super fields, list, int, string.
     * Reordering either side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(values?.toMutableList())
        dest.writeInt(defaultValue)
        dest.writeString(hint)
    }

    override fun toString(): String {
        return "SelectComponentDataDTO(values=$values, defaultValue=$defaultValue, hint=$hint)${super.toString()}"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectComponentDataDTO> {
            override fun createFromParcel(source: Parcel): SelectComponentDataDTO = SelectComponentDataDTO(source)
            override fun newArray(size: Int): Array<SelectComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
