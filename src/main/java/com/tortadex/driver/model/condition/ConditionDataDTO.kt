/*
 * Root condition data type: it reads and writes no bytes itself, so a subclass's fields begin
 * where the parcel stood when passed in.
 */
package com.tortadex.driver.model.condition

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class ConditionDataDTO(parcel: Parcel) : MeliParcelable {

    /**
     * Subclasses call this first; it adds nothing to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String = "ConditionDataDTO()"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionDataDTO> = object : Parcelable.Creator<ConditionDataDTO> {
            override fun createFromParcel(source: Parcel): ConditionDataDTO = ConditionDataDTO(source)

            override fun newArray(size: Int): Array<ConditionDataDTO?> = arrayOfNulls(size)
        }
    }
}
