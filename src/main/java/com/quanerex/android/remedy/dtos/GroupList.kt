/*
 * Wraps a list of GroupListItem entries and an optional UploadFileModal for parceling. The list is
 * written first as a count followed by each item, with no null flag because lists is never null.
 * The modal follows behind a 0/1 presence flag, and createFromParcel reads the fields back in that
 * same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GroupList (
        val lists: List<GroupListItem> = emptyList(),
        val uploadFileModal: UploadFileModal? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(lists.size)
        lists.forEach { it.writeToParcel(dest, flags) }
        if (uploadFileModal == null)
            writeInt(0)
        else {
            writeInt(1)
            uploadFileModal.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupList> {
        override fun createFromParcel(parcel: Parcel): GroupList = with(parcel) {
            GroupList(
                ArrayList<GroupListItem>().apply { repeat(parcel.readInt()) { add(GroupListItem.CREATOR.createFromParcel(parcel)) } },
                if (readInt() == 0) null else UploadFileModal.CREATOR.createFromParcel(this)
            )
        }
        override fun newArray(size: Int): Array<GroupList?> = arrayOfNulls(size)
    }
}
