/*
 * Holds a form that pairs a select list with named text-input configs, and lets it be rebuilt from
 * a Parcel. The parcel order is: base fields, then the label, then a counted map of
 * `FormComponentDataDTO` entries keyed by string, then a nested `SelectComponentDataDTO`.
 * `writeToParcel` emits them in that same order. Validation comes from the shared `ValidatableDTO`
 * implementations.
 */
package com.tortadex.driver.model.components.selectform

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.components.form.FormComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.model.components.constraints.ComponentConstraint
import com.tortadex.driver.model.components.constraints.ValidatableDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SelectFormComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel), ValidatableDTO {
    val label: String? = parcel.readString()
    /**
     * The map is encoded as a count followed by that many key/value pairs. A count of 0 yields
     * null, so an empty map written out comes back as null rather than as an empty map.
     */
    val inputConfigs: HashMap<String, FormComponentDataDTO>? = parcel.run {
        val size = readInt()
        if (size == 0) null
        else {
            // The map is presized to the entry count. For example, 3 entries allocate room for 3
            // before any puts.
            val map = HashMap<String, FormComponentDataDTO>(size).apply {
                for (i in 0 until size) {
                    readString()?.let {
                        // If the stored value is not a `FormComponentDataDTO`, this cast throws a
                        // `ClassCastException` while the object is being built.
                        val values = readValue(FormComponentDataDTO::class.java.classLoader) as FormComponentDataDTO
                        put(it, values)
                    }
                }
            }
            map
        }
    }
    val select: SelectComponentDataDTO? = parcel.readParcelable(SelectComponentDataDTO::class.java.classLoader)

    /**
     * Both validation methods forward to the implementations shared by `ValidatableDTO`, so this
     * class adds no validation rules of its own.
     */
    override fun getConstraints(): List<ComponentConstraint> = ValidatableDTO.DefaultImpls.getConstraints(this)

    override fun getValidationError(): String = ValidatableDTO.DefaultImpls.getValidationError(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(label)
        // The constructor's reader expects the map as a count followed by key/value pairs, so
        // `writeHashMap` must produce that layout.
        dest.writeHashMap(inputConfigs)
        dest.writeParcelable(select, flags)
    }

    override fun toString(): String {
        return "SelectFormComponentDataDTO(label=$label, inputConfigs=$inputConfigs, select=$select)${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectFormComponentDataDTO> {
            override fun createFromParcel(source: Parcel): SelectFormComponentDataDTO = SelectFormComponentDataDTO(source)
            override fun newArray(size: Int): Array<SelectFormComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
