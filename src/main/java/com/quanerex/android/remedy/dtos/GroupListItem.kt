/*
 * Holds a titled list of GroupItem entries and an optional Message, and copies them to and from a
 * Parcel by hand. writeToParcel writes the title, the item count, each item, then a presence flag
 * and the message. CREATOR.createFromParcel must read in exactly that order, because a Parcel
 * holds no field names.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GroupListItem(val title: String = "", val items: List<GroupItem> = ArrayList(), val message: Message? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            // Items are written as a count followed by each entry
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
            // A 1 or 0 flag tells the reader whether a Message follows; for null, nothing more is
            // written.
            if (message == null) {
                writeInt(0)
            } else {
                writeInt(1)
                message.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupListItem> {
        override fun createFromParcel(parcel: Parcel): GroupListItem {
            // The !! holds for parcels written above, since title is never null here.
            val title = parcel.readString()!!
            val count = parcel.readInt()
            // Sizing the list to the written count avoids regrowth while reading, for example
            // three entries for a count of 3.
            val items = ArrayList<GroupItem>(count)
            for (index in 0 until count) {
                items.add(GroupItem.CREATOR.createFromParcel(parcel))
            }
            // Zero gives null; any other flag value makes the reader parse a Message next.
            val message = if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel)
            return GroupListItem(title, items, message)
        }

        override fun newArray(size: Int): Array<GroupListItem?> {
            return arrayOfNulls(size)
        }
    }
}
