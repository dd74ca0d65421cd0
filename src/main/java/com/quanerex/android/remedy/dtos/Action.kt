/*
 * Describes one user action within a challenge and flattens it into a Parcel for Android
 * transport. writeToParcel and Creator.createFromParcel must walk the fields in the same order.
 * The nullable nested PopUp and the optional behaviour map are each preceded by a 1 or 0 presence
 * marker, so the reader knows whether more data follows.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.Behaviours
import com.quanerex.android.remedy.dtos.types.Conditions

/**
 * Model that represents what is the action the user needs to do to complete the challenge.
 */
@Model
open class Action(
    val id: String?,
    val label: String?,
    val value: String?,
    val link: String?,
    val icon: String?,
    val viewType: String?,
    val type: String?,
    val popUp: PopUp?,
    private val description: String?,
    val conditionalBehaviour: HashMap<Behaviours, Conditions?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(label)
            writeString(value)
            writeString(link)
            writeString(icon)
            writeString(viewType)
            writeString(type)
            // Writing 1 and then the PopUp's own fields lets the reader hand the rest of the
            // stream to PopUp.CREATOR. A null popUp writes only 0.
            popUp?.run {
                writeInt(1)
                popUp.writeToParcel(this@apply, flags)
            } ?: (writeInt(0))
            writeString(description)
            // The map is encoded as a presence flag, then the size, then each key's enum name and
            // a value flag followed by the value's name if present. For example, one entry with a
            // null value writes 1, 1, the key name, then 0.
            conditionalBehaviour?.run {
                writeInt(1)
                writeInt(this.size)
                this.entries.forEach { entry ->
                    writeString(entry.key.name)
                    entry.value?.run {
                        writeInt(1)
                        writeString(this.name)
                    } ?: (writeInt(0))
                }
            } ?: writeInt(0)

        }
    }

    class Creator : Parcelable.Creator<Action> {

        override fun createFromParcel(parcel: Parcel): Action {
            return Action(
                id = parcel.readString(),
                label = parcel.readString(),
                value = parcel.readString(),
                link = parcel.readString(),
                icon = parcel.readString(),
                viewType = parcel.readString(),
                type = parcel.readString(),
                popUp = if (parcel.readInt() == 0) {
                    null
                } else {
                    PopUp.CREATOR.createFromParcel(parcel)
                },
                description = parcel.readString(),
                conditionalBehaviour = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Keys and values are rebuilt from their enum names with valueOf, which throws
                    // IllegalArgumentException when a name matches no constant of the current
                    // enum.
                    HashMap<Behaviours, Conditions?>(size).apply {
                        repeat(size) {
                            this[Behaviours.valueOf(parcel.readString())] =
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    Conditions.valueOf(parcel.readString())
                                }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
