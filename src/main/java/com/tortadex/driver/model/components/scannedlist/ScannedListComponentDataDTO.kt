/*
 * Holds the labels and nested child components of a scanned list and parcels them. After the
 * superclass fields it writes four nullable label strings in a fixed order and then the list of
 * child components. The constructor reads them in the same sequence, using the readComponentList
 * helper for the list, so adding or reordering a field means changing both methods together.
 */
package com.tortadex.driver.model.components.scannedlist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readComponentList
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannedListComponentDataDTO : ComponentDataDTO {
    val errorLabel: String?
    val successLabel: String?
    val headerLabel: String?
    val duplicateLabel: String?
    val values: List<ComponentDTO<ComponentDataDTO>>

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannedListComponentDataDTO> {
            override fun createFromParcel(source: Parcel) = ScannedListComponentDataDTO(source)

            override fun newArray(size: Int): Array<ScannedListComponentDataDTO?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : super(parcel) {
        errorLabel = parcel.readString()
        successLabel = parcel.readString()
        headerLabel = parcel.readString()
        duplicateLabel = parcel.readString()
        values = parcel.readComponentList()
    }

    override fun toString(): String =
        "ScannedListComponentDataDTO(errorLabel=$errorLabel, successLabel=$successLabel, headerLabel=$headerLabel, duplicateLabel=$duplicateLabel, values=$values) ${super.toString()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(errorLabel)
        dest.writeString(successLabel)
        dest.writeString(headerLabel)
        dest.writeString(duplicateLabel)
        // Kept last so it matches the position the constructor reads with readComponentList.
        dest.writeList(values)
    }
}
