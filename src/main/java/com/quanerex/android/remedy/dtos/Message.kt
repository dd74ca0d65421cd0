package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.AndesHierarchy
import com.quanerex.android.remedy.dtos.types.AndesType

/**
 * Model of a message with an optional title, a body, a type and a hierarchy.
 *
 * @param title Title of the Message
 * @param body Body of the Message
 * @param type Style of the Message as an [AndesType]
 * @param hierarchy Hierarchy of the Message as an [AndesHierarchy]
 *
 * @see AndesType
 */
@Model
data class Message(val title: String? = null, val body: String = "", val type: AndesType = AndesType.NEUTRAL, var hierarchy: AndesHierarchy = AndesHierarchy.QUIET) :
    Parcelable {

    /**
     * Reads in write order. Type and hierarchy travel as enum names, so renaming a constant makes
     * valueOf throw on parcels written with the old name.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString()!!,
        AndesType.valueOf(source.readString()!!),
        AndesHierarchy.valueOf(source.readString()!!)
    )

    /**
     * The body is read back with !!, which works because it is always written non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(title)
            writeString(body)
            writeString(type.name)
            writeString(hierarchy.name)
        }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
