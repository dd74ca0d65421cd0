/*
 * Holds the data of a two-part text input: a separator string, two nested FormComponentDataDTO
 * inputs and one constraint list for each input. The properties are filled from the parcel in
 * declaration order after ComponentDataDTO reads its own fields, and writeToParcel emits them in
 * exactly that order, so adding or moving a property means changing both places together.
 */
package com.tortadex.driver.model.components.form

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.constraints.ComponentConstraint
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

/***
 *
 * separator: String
 *
 * @param firstInput: FormComponentDataDTO
 * @param secondInput: FormComponentDataDTO
 * @param firstInputConstraints: List<ComponentConstraint>
 * @param secondInputConstraints: List<ComponentConstraint>
 *
 */
@Model
class FormComposedTextInputDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {

    val separator: String? = parcel.readString()
    val firstInput: FormComponentDataDTO? = parcel.readParcelable(FormComponentDataDTO::class.java.classLoader)
    val secondInput: FormComponentDataDTO? = parcel.readParcelable(FormComponentDataDTO::class.java.classLoader)
    /**
     * readList appends into the fresh mutable list, which is then exposed read-only. The two lists
     * are read back to back, so swapping these declarations would swap the constraints between the
     * inputs.
     */
    val firstInputConstraints: List<ComponentConstraint> = mutableListOf<ComponentConstraint>().apply {
        parcel.readList(this, ComponentConstraint::class.java.classLoader)
    }
    val secondInputConstraints: List<ComponentConstraint> = mutableListOf<ComponentConstraint>().apply {
        parcel.readList(this, ComponentConstraint::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(separator)
        dest.writeParcelable(firstInput, flags)
        dest.writeParcelable(secondInput, flags)
        // The order of these five writes mirrors the property initializers above; any mismatch
        // would shift every later read.
        dest.writeList(firstInputConstraints)
        dest.writeList(secondInputConstraints)
    }

    override fun toString(): String {
        // The labels use snake_case while the properties are camelCase, and the base class string
        // is appended after the closing parenthesis.
        return "FormComposedTextInputDataDTO(" +
                "separator=$separator," +
                " first_input=$firstInput," +
                " second_input=$secondInput," +
                " first_input_constraints=$firstInputConstraints," +
                " second_input_constraints=$secondInputConstraints" +
                ")" + super.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormComposedTextInputDataDTO> {
            override fun createFromParcel(source: Parcel): FormComposedTextInputDataDTO {
                return FormComposedTextInputDataDTO(source)
            }

            override fun newArray(size: Int): Array<FormComposedTextInputDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
