package com.tortadex.driver.model.condition.actioncondition

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Carries no state. The parcel passed in is never read, and writeToParcel writes nothing, so both
 * sides stay in step.
 */
@Model
class UnknownCondition(parcel: Parcel) : MeliParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        const val NAME = "location_condition"

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownCondition> = object : Parcelable.Creator<UnknownCondition> {
            override fun createFromParcel(source: Parcel): UnknownCondition = UnknownCondition(source)

            override fun newArray(size: Int): Array<UnknownCondition?> = arrayOfNulls(size)
        }
    }
}
