/*
 * Holds a row's input actions and filtered text entries, filled from JSON by Gson and passed
 * between components as a Parcelable. Both lists may be null in storage, and the public getters
 * turn null into an empty list. writeToParcel writes each list as a presence int, then its size
 * and elements, and Creator reads that same sequence back, so the two must change in step.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class FilteredItemRow(
    @SerializedName("inputAction") private val inputActions: List<Action>?,
    private var filteredTextList: List<FilteredRowText>? = emptyList()
) : Parcelable {

    val filteredTextLists: List<FilteredRowText>
        get() = filteredTextList ?: emptyList()

    val inputAction: List<Action>
        get() = inputActions ?: emptyList()

    fun setFilteredTextList(filteredTextList: List<FilteredRowText>?) {
        this.filteredTextList = filteredTextList
    }

    /**
     * For example, null actions and two text entries write 0, then 1 and 2, then four strings, two
     * from each entry.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        inputActions?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { action -> out.writeParcelable(action, flags) }
        } ?: run {
            out.writeInt(0)
        }

        filteredTextList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { filteredRowText -> filteredRowText.writeToParcel(out, flags) }
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FilteredItemRow> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FilteredItemRow {
            // A 0 marker restores null rather than an empty list, keeping the distinction made
            // when writing.
            val inputActions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Action?>(size)
                repeat(size) { list.add(parcel.readParcelable<Action>(FilteredItemRow::class.java.classLoader)) }
                list
            }
            var filteredTextList: ArrayList<FilteredRowText>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                filteredTextList = ArrayList(size)
                // Entries were written without a class name, so they are read straight through
                // FilteredRowText.CREATOR instead of readParcelable.
                repeat(size) { filteredTextList.add(FilteredRowText.CREATOR.createFromParcel(parcel)) }
            }
            return FilteredItemRow(inputActions as List<Action>?, filteredTextList)
        }

        override fun newArray(size: Int): Array<FilteredItemRow?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<FilteredItemRow> = Creator()
    }
}
