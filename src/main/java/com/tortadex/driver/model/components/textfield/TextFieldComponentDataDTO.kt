/*
 * Carries the settings of a text field input across a Parcel: title, placeholder, keyboard type,
 * focus flag, validation rules, error text and an optional helper icon. The init block reads the
 * fields in exactly the order writeToParcel writes them, after the base class has handled its
 * share, so any new field must go in the same place on both sides. The ValidatableDTO overrides
 * hand back the parcelled rules and message, falling back to the interface's defaults when these
 * are null. The text-prefixed accessors return the raw values.
 */
package com.tortadex.driver.model.components.textfield

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.constraints.ComponentConstraint
import com.tortadex.driver.model.components.constraints.ValidatableDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TextFieldComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel),
    ValidatableDTO {

    val title: String?
    val placeholder: String?
    val keyboardType: String?
    val focus: Boolean
    private val constraintsValue: List<ComponentConstraint>?
    private val validationErrorValue: String?
    val helperIcon: ActionComponentDataDTO?

    init {
        title = parcel.readString()
        placeholder = parcel.readString()
        keyboardType = parcel.readString()
        focus = parcel.readBool()
        // The list is created before readList fills it, so constraintsValue is never null after
        // reading, even when nothing was stored.
        constraintsValue = ArrayList<ComponentConstraint>().apply {
            parcel.readList(this, ComponentConstraint::class.java.classLoader)
        }
        validationErrorValue = parcel.readString()
        // Read last to match writeToParcel; null if no icon was written.
        helperIcon = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    }

    override fun toString(): String {
        return "TextFieldComponentDataDTO(title=$title, output=$output, placeholder=" +
            placeholder +
            ", keyboardType=" +
            keyboardType +
            ", focus=" +
            focus +
            ", constraints=" +
            constraintsValue +
            ", validationError=" +
            validationErrorValue +
            ", helperIcon=" +
            helperIcon +
            ")" +
            super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(placeholder)
        dest.writeString(keyboardType)
        dest.writeBool(focus)
        dest.writeList(constraintsValue)
        dest.writeString(validationErrorValue)
        dest.writeParcelable(helperIcon, flags)
    }

    override fun getConstraints(): List<ComponentConstraint> = constraintsValue ?: ValidatableDTO.DefaultImpls.getConstraints(this)

    /**
     * Returns the parcelled error text if present, otherwise the interface's default message.
     */
    override fun getValidationError(): String = validationErrorValue ?: ValidatableDTO.DefaultImpls.getValidationError(this)

    /**
     * Unlike getConstraints and getValidationError, these two accessors expose the stored values
     * with no default applied.
     */
    fun textConstraints(): List<ComponentConstraint>? = constraintsValue

    fun textValidationError(): String? = validationErrorValue

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextFieldComponentDataDTO> = object : Parcelable.Creator<TextFieldComponentDataDTO> {
            override fun createFromParcel(source: Parcel): TextFieldComponentDataDTO {
                return TextFieldComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<TextFieldComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
