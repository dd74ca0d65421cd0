package com.tortadex.driver.model.condition.actioncondition

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.condition.ConditionDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The action condition for an id that no subtype lists. It adds no fields, so its parcel layout is
 * that of ActionConditionDTO, and no handler evaluates it.
 */
@Model
class UnknownCondition(parcel: Parcel) : ActionConditionDTO<ConditionDataDTO>(parcel) {

    companion object {
        const val NAME = "location_condition"

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownCondition> = object : Parcelable.Creator<UnknownCondition> {
            override fun createFromParcel(source: Parcel): UnknownCondition = UnknownCondition(source)

            override fun newArray(size: Int): Array<UnknownCondition?> = arrayOfNulls(size)
        }
    }
}
