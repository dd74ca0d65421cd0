/*
 * Holds navigation bar settings, made up of a title, an optional icon and two nullable flags, and
 * writes them to a Parcel and back. Each nullable value is preceded by a 1/0 presence flag, and
 * the reader mirrors the writer's order exactly.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Navbar(
    var title: String = "",
    var icon: NavbarIcon? = null,
    var transparent: Boolean?,
    @SerializedName("hide_back_action") var hideBackAction: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)

            icon?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            // A nullable Boolean takes two ints, presence and then value, so true, false and null
            // all survive the round trip. For example, false writes 1, 0, and null writes just 0.
            transparent?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            hideBackAction?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Navbar> = object : Parcelable.Creator<Navbar> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Navbar(
                    readString(),
                    if (readInt() != 0) NavbarIcon.CREATOR.createFromParcel(parcel) else null,
                    if (readInt() != 0) readInt() != 0 else null,
                    if (readInt() != 0) readInt() != 0 else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Navbar?>(size)
        }
    }
}
