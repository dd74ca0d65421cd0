package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model of a modal with a title, [Input] objects and an [Action].
 * @property title Modal's title
 * @property inputs List of [Input]
 * @property dynamicInputs List of dynamic [Input]
 * @property action Modal's [Action]
 */
@Model
data class Modal(
    val title: String?,
    val inputs: List<Input>?,
    val dynamicInputs: List<Input>?,
    val action: Action?
) : Parcelable {

    /**
     * Both lists use the flagged format of writeStringInputList and readStringInputList, and the
     * two must stay in step. action may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readStringInputList(),
        parcel.readStringInputList(),
        parcel.readParcelable(Modal::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringInputList(inputs, flags)
        parcel.writeStringInputList(dynamicInputs, flags)
        parcel.writeParcelable(action, flags)
    }

    // A leading 0/1 marks a null or present list, followed by its size and items.
    private fun Parcel.writeStringInputList(input: List<Input>?, flags: Int) {
        if (input == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(input.size)
            for (item in input) {
                writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Modal> {
        override fun createFromParcel(parcel: Parcel): Modal {
            return Modal(parcel)
        }

        override fun newArray(size: Int): Array<Modal?> {
            return arrayOfNulls(size)
        }

        /**
         * Mirrors writeStringInputList: 0 means null, and any other flag means a size and its
         * items follow.
         */
        private fun Parcel.readStringInputList(): List<Input>? {
            if (readInt() == 0) {
                return null
            }

            // Items are read as Parcelables with Modal's class loader, and a null item throws
            // here.
            return List(readInt()) { readParcelable<Input>(Modal::class.java.classLoader)!! }
        }
    }
}
