/*
 * Holds the mutable, serializable state of a multi-line text input: its label, placeholder,
 * helper, error and value texts, limits and flags, event lists for focus and text changes, and
 * constraints. Refreshing from another instance goes through update, which hands the data to both
 * the StyleData and BaseInputBrickData implementations in turn. equals and hashCode cover exactly
 * the same eighteen constructor properties, so instances compare by content.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

// CHECKSTYLE:OFF MaxLineLength

@Model
class TextAreaData(
    override var label: String? = null,
    override var placeholder: String? = null,
    override var helper: String? = null,
    override var maxLength: Int? = null,
    override var maxLines: Int? = null,
    override var threshold: Int? = null,
    override var debounceMillis: Long? = null,
    override var error: String? = null,
    override var value: String? = null,
    override var trimValue: Boolean? = null,
    override var isLoading: Boolean? = null,
    override var disabled: Boolean? = null,
    override var onFocusIn: List<FloxEvent<*>>? = null,
    override var onFocusOut: List<FloxEvent<*>>? = null,
    override var onTextChanged: List<FloxEvent<*>>? = null,
    override var constraints: ConstraintsDTO? = null,
    override var name: String? = null,
    override var storageKey: String? = null
) : StyleData<TextAreaData>(), BaseInputBrickData, ConstrainedItem, Serializable {

    /**
     * Prints every constructor property in declaration order; the event lists print through
     * List.toString, so each event appears through its own toString.
     */
    override fun toString(): String =
        "TextAreaData(label=$label, placeholder=$placeholder, helper=$helper, maxLength=$maxLength, " +
            "maxLines=$maxLines, threshold=$threshold, debounceMillis=$debounceMillis, error=$error, " +
            "value=$value, trimValue=$trimValue, isLoading=$isLoading, disabled=$disabled, onFocusIn=$onFocusIn, " +
            "onFocusOut=$onFocusOut, onTextChanged=$onTextChanged, constraints=$constraints, name=$name, storageKey=$storageKey" +
            ")"

    /**
     * Both supertypes provide an update, so Kotlin requires this override and the qualified super
     * calls to pick between them; the StyleData part runs first, then the BaseInputBrickData part,
     * each receiving the same possibly null data.
     */
    override fun update(data: TextAreaData?) {
        super<StyleData>.update(data)
        super<BaseInputBrickData>.update(data)
    }

    /**
     * Compares the eighteen constructor properties by value with !=, which for the event lists
     * means element-wise equals; it does not call super.equals, so nothing held in StyleData takes
     * part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextAreaData) return false

        if (label != other.label) return false
        if (placeholder != other.placeholder) return false
        if (helper != other.helper) return false
        if (maxLength != other.maxLength) return false
        if (maxLines != other.maxLines) return false
        if (threshold != other.threshold) return false
        if (debounceMillis != other.debounceMillis) return false
        if (error != other.error) return false
        if (value != other.value) return false
        if (trimValue != other.trimValue) return false
        if (isLoading != other.isLoading) return false
        if (disabled != other.disabled) return false
        if (onFocusIn != other.onFocusIn) return false
        if (onFocusOut != other.onFocusOut) return false
        if (onTextChanged != other.onTextChanged) return false
        if (constraints != other.constraints) return false
        if (name != other.name) return false
        if (storageKey != other.storageKey) return false

        return true
    }

    /**
     * Mixes the same eighteen properties in the same order as equals, counting null as 0, so equal
     * instances hash alike; the arithmetic wraps on Int overflow. For example, with only
     * placeholder set to a string whose hash is h, the result is h multiplied by 31 sixteen more
     * times.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (helper?.hashCode() ?: 0)
        result = 31 * result + (maxLength?.hashCode() ?: 0)
        result = 31 * result + (maxLines?.hashCode() ?: 0)
        result = 31 * result + (threshold?.hashCode() ?: 0)
        result = 31 * result + (debounceMillis?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (trimValue?.hashCode() ?: 0)
        result = 31 * result + (isLoading?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (onFocusIn?.hashCode() ?: 0)
        result = 31 * result + (onFocusOut?.hashCode() ?: 0)
        result = 31 * result + (onTextChanged?.hashCode() ?: 0)
        result = 31 * result + (constraints?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (storageKey?.hashCode() ?: 0)
        return result
    }
}
