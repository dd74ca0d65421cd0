/*
 * Holds one optional string, falseResult, and parcels it on its own, writing nothing else.
 */
package com.tortadex.driver.model.condition.actioncondition

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ActionConditionResultDTO(parcel: Parcel) : MeliParcelable {
    /**
     * Read in the property initializer, so the object is filled as soon as CREATOR constructs it;
     * a null written by writeString reads back as null.
     */
    val falseResult: String? = parcel.readString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(falseResult)
    }

    override fun toString(): String = "ActionConditionResultDTO(falseResult=$falseResult)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionConditionResultDTO> = object : Parcelable.Creator<ActionConditionResultDTO> {
            override fun createFromParcel(source: Parcel): ActionConditionResultDTO = ActionConditionResultDTO(source)

            override fun newArray(size: Int): Array<ActionConditionResultDTO?> = arrayOfNulls(size)
        }
    }
}
