/*
 * Carries a row's list of TextItem objects and list of Action objects between Android components
 * by flattening both into a Parcel and rebuilding them in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model of a row holding [TextItem] objects.
 * @property textList List of [TextItem]
 * @property inputAction List of [Action]
 */
@Model
data class ItemRow(
    val textList: List<TextItem> = emptyList(),
    val inputAction: List<Action> = emptyList()
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel wrote: a count and that many TextItems, then a count
     * and that many Actions; each Action is asserted non-null with !!, so an entry that reads back
     * as null throws.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { TextItem.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcel.readParcelable<Action>(ItemRow::class.java.classLoader)!! }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(textList.size)
        for (textItem in textList) {
            // TextItems are written inline through their own writeToParcel with no class marker,
            // which is why the reader must call TextItem.CREATOR directly instead of
            // readParcelable.
            textItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(inputAction.size)
        for (action in inputAction) {
            parcel.writeParcelable(action, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemRow> {
        override fun createFromParcel(parcel: Parcel): ItemRow {
            return ItemRow(parcel)
        }

        override fun newArray(size: Int): Array<ItemRow?> {
            return arrayOfNulls(size)
        }
    }
}
