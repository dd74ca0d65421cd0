/*
 * Carries the label and optional action of a scanned-list row, read from a Parcel after the base
 * component-data fields and written back in the same order: label, then action.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannedListRowDataDTO private constructor(
    source: Parcel
): ComponentDataDTO(source) {

    val label: String? = source.readString()

    /**
     * The action type's class loader is used so the nested parcelable can be rebuilt; when no
     * action is set, null is written and read back.
     */
    val action: ActionComponentDataDTO? = source.readParcelable(ActionComponentDataDTO::class.java.classLoader)


    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(label)
        dest.writeParcelable(action, flags)
    }

    override fun toString(): String {
        return "ScannedListRowDataDTO(label=$label, action=$action)${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedListRowDataDTO> = object : Parcelable.Creator<ScannedListRowDataDTO> {
            override fun createFromParcel(source: Parcel): ScannedListRowDataDTO = ScannedListRowDataDTO(source)
            override fun newArray(size: Int): Array<ScannedListRowDataDTO?> = arrayOfNulls(size)
        }
    }
}
