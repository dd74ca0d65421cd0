/*
 * Carries an optional main Step and an optional list of Steps, and writes both into an Android
 * Parcel and reads them back. Each nullable field is preceded by a 1/0 presence flag, and the list
 * also carries its size. Because of this, createFromParcel must read values in exactly the order
 * writeToParcel wrote them. Equality and hashing compare both fields by value, and a null field
 * hashes as 0.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MultiList(val main: Step?, val steps: List<Step>?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            main?.let {
                writeInt(1)
                main.writeToParcel(out, flags)
            } ?: writeInt(0)
            // A list of two steps is written as 1, 2, step, step, while a null list writes only 0.
            steps?.let {
                writeInt(1)
                writeInt(steps.size)
                steps.forEach { it.writeToParcel(out, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiList> = object : Parcelable.Creator<MultiList> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                MultiList(
                    if (readInt() != 0) Step.CREATOR.createFromParcel(parcel) else null,
                    if (readInt() != 0) List(readInt()) { Step.CREATOR.createFromParcel(parcel) } else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MultiList?>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiList) return false

        if (main != other.main) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode() = (main?.hashCode() ?: 0) * 31 +
        (steps?.hashCode() ?: 0)

    override fun toString() =
        "MultiList(main=$main, steps=$steps)"
}
