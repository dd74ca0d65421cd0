/*
 * Models one step with an id, a type, an optional list of choices and an optional manual input,
 * parceled field by field. The two strings come first, then list behind an int presence flag, then
 * manualInput via writeParcelable. createFromParcel reads them back in that order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Step(
    val id: String?,
    val type: String?,
    val list: StepList?,
    val manualInput: Input?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            list.writeToParcel(out, flags)
        }
        // writeParcelable stores the class name and accepts null, so no presence flag is written
        // here.
        out.writeParcelable(manualInput, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel) = Step(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StepList.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Step::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
        }
    }
}
