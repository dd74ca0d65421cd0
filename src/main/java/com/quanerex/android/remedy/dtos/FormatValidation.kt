/*
 * Holds one format validation rule (id, type, optional Data, error message and priority) and
 * carries it through an Android Parcel. writeToParcel and createFromParcel handle the fields in
 * the same order, and an int flag marks whether data is present.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class FormatValidation (
    val id: String?,
    val type: String?,
    val data: Data?,
    val errorMessage: String?,
    val priority: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type)
        // A 0 flag means null data. createFromParcel reads this flag first and only calls
        // Data.CREATOR when the flag is not 0.
        if (data == null)
            writeInt(0)
        else {
            writeInt(1)
            data.writeToParcel(dest, flags)
        }
        writeString(errorMessage)
        writeInt(priority)
    }

    companion object CREATOR : Parcelable.Creator<FormatValidation> {
        override fun createFromParcel(parcel: Parcel): FormatValidation = with(parcel) {
            FormatValidation(
                readString(),
                readString(),
                if (readInt() == 0) null else Data.CREATOR.createFromParcel(this),
                readString(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<FormatValidation?> = arrayOfNulls(size)
    }
}
