/*
 * Holds a form whose inputs are arranged as a list of lists, with an optional action, modal and
 * item row and a list of remote validations, and carries it between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must agree on the order: action, modal,
 * itemRow, the nested input lists, then validations.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class InputListForm(
    val action: Action? = null,
    val modal: Modal? = null,
    val itemRow: ItemRow? = null,
    @SerializedName("item_list") var itemList: List<List<Input>> = ArrayList(),
    val validations: List<RemoteValidation> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // writeParcelable handles a null action itself and stores its class name, so no flag is
        // written; modal and itemRow are written inline behind a 0/1 flag instead.
        parcel.writeParcelable(action, p1)

        if (modal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            modal.writeToParcel(parcel, p1)
        }

        if (itemRow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemRow.writeToParcel(parcel, p1)
        }

        // The lists are non-null, so only sizes precede elements: [[a, b], [c]] writes 2, then 2,
        // a, b, then 1, c, and an empty outer list writes a single 0.
        parcel.writeInt(itemList.size)
        itemList.forEach { list ->
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeParcelable(it, p1)
            }
        }

        parcel.writeInt(validations.size)
        validations.forEach {
            parcel.writeParcelable(it, p1)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InputListForm> {
        override fun createFromParcel(source: Parcel): InputListForm {
            val action = source.readParcelable<Action>(InputListForm::class.java.classLoader)
            val modal = if (source.readInt() == 0) null else Modal.CREATOR.createFromParcel(source)
            val itemRow = if (source.readInt() == 0) null else ItemRow.CREATOR.createFromParcel(source)

            // Reverses that layout: the outer count, then each inner list's count and that many
            // Inputs; adding at index puts each inner list at the end.
            val totalNumberOfLevels = source.readInt()
            val levels = ArrayList<List<Input>>(totalNumberOfLevels)
            for (index in 0 until totalNumberOfLevels) {
                val parents = source.readInt()
                val unfoldedLevel = ArrayList<Input>(parents)

                var levelIndex = 0
                while (levelIndex != parents) {
                    unfoldedLevel.add(source.readParcelable<Input>(InputListForm::class.java.classLoader) as Input)
                    ++levelIndex
                }

                levels.add(index, unfoldedLevel)
            }

            val totalNumberOfValidations = source.readInt()
            val validations = ArrayList<RemoteValidation>(totalNumberOfValidations)
            for (index in 0 until totalNumberOfValidations) {
                validations.add(source.readParcelable<Parcelable>(InputListForm::class.java.classLoader) as RemoteValidation)
            }

            return InputListForm(
                action = action,
                modal = modal,
                itemRow = itemRow,
                itemList = levels,
                validations = validations
            )
        }

        override fun newArray(size: Int): Array<InputListForm?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InputListForm> = Creator()
    }
}
