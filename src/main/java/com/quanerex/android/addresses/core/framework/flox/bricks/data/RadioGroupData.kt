/*
 * Holds the state of a radio group as nullable mutable fields: label, helper, options, per-option
 * icons, the checked value, the disabled flag, the event list in onCheckedChanged, the per-key
 * event lists in onCheckedOption, the attached group ids, and the constraints and name required by
 * ConstrainedItem. New payloads are merged in through update, which replaces a field only when the
 * incoming value is non-null. The class is a data class, but its explicit equals, hashCode and
 * toString take the place of the generated ones. They cover all twelve constructor fields,
 * including onlyRadioButtons, which update leaves untouched.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.mlwebkit.landing.LandingUtils
import java.io.Serializable

@Model
data class RadioGroupData(
    var onlyRadioButtons: Boolean? = null,
    var label: String? = null,
    var helper: String? = null,
    var options: Map<String, String>? = null,
    var optionsIcons: Map<String, OptionIcons>? = null,
    var checked: String? = null,
    var disabled: Boolean? = null,
    var onCheckedChanged: List<FloxEvent<*>>? = null,
    var onCheckedOption: Map<String, List<FloxEvent<*>>>? = null,
    var attachedRadioGroupsIds: List<String>? = null,
    override var constraints: ConstraintsDTO? = null,
    override var name: String? = null
) : StyleData<RadioGroupData>(), ConstrainedItem, Serializable {

    /**
     * Holds up to four icons, any of which may be null. A null icon contributes 0 to hashCode, so
     * an instance with all four null hashes to 0. It is Serializable because it sits in the
     * optionsIcons map of the serializable outer class.
     */
    @Model
    class OptionIcons(
        val left: IconBrickData? = null,
        val top: IconBrickData? = null,
        val right: IconBrickData? = null,
        val bottom: IconBrickData? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OptionIcons) return false

            if (!LandingUtils.equalsNullSafe(left, other.left)) return false
            if (!LandingUtils.equalsNullSafe(top, other.top)) return false
            if (!LandingUtils.equalsNullSafe(right, other.right)) return false
            if (!LandingUtils.equalsNullSafe(bottom, other.bottom)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = left?.hashCode() ?: 0
            result = 31 * result + (top?.hashCode() ?: 0)
            result = 31 * result + (right?.hashCode() ?: 0)
            result = 31 * result + (bottom?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OptionIcons(" +
                    "left=$left, " +
                    "top=$top, " +
                    "right=$right, " +
                    "bottom=$bottom)"
        }
    }

    // Takes the non-null values of the given data, keeping the current value otherwise; onlyRadioButtons is not merged
    override fun update(radioGroupData: RadioGroupData?) {
        // Runs the StyleData update first. Maps and lists are replaced whole, not combined: with
        // options {"a":"A","b":"B"} and an incoming {"c":"C"}, the result is {"c":"C"}, while an
        // incoming null options keeps both original entries. A null argument leaves every field
        // unchanged.
        super.update(radioGroupData)
        label = radioGroupData?.label ?: label
        helper = radioGroupData?.helper ?: helper
        options = radioGroupData?.options ?: options
        optionsIcons = radioGroupData?.optionsIcons ?: optionsIcons
        checked = radioGroupData?.checked ?: checked
        disabled = radioGroupData?.disabled ?: disabled
        onCheckedChanged = radioGroupData?.onCheckedChanged ?: onCheckedChanged
        onCheckedOption = radioGroupData?.onCheckedOption ?: onCheckedOption
        attachedRadioGroupsIds = radioGroupData?.attachedRadioGroupsIds ?: attachedRadioGroupsIds
        // constraints and name come from ConstrainedItem and are merged the same way as the other
        // fields, so a null in the payload never clears them.
        constraints = radioGroupData?.constraints ?: constraints
        name = radioGroupData?.name ?: name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioGroupData) return false

        // onlyRadioButtons is compared even though update does not merge it. Two instances built
        // with different values for it therefore stay unequal after receiving the same update.
        if (!LandingUtils.equalsNullSafe(onlyRadioButtons, other.onlyRadioButtons)) return false
        if (!LandingUtils.equalsNullSafe(label, other.label)) return false
        if (!LandingUtils.equalsNullSafe(helper, other.helper)) return false
        if (!LandingUtils.equalsNullSafe(options, other.options)) return false
        if (!LandingUtils.equalsNullSafe(optionsIcons, other.optionsIcons)) return false
        if (!LandingUtils.equalsNullSafe(checked, other.checked)) return false
        if (!LandingUtils.equalsNullSafe(disabled, other.disabled)) return false
        if (!LandingUtils.equalsNullSafe(onCheckedChanged, other.onCheckedChanged)) return false
        if (!LandingUtils.equalsNullSafe(onCheckedOption, other.onCheckedOption)) return false
        if (!LandingUtils.equalsNullSafe(attachedRadioGroupsIds, other.attachedRadioGroupsIds)) return false
        if (!LandingUtils.equalsNullSafe(constraints, other.constraints)) return false
        if (!LandingUtils.equalsNullSafe(name, other.name)) return false

        return true
    }

    /**
     * Reads the same twelve fields as equals, in the same order, multiplying by 31 at each step,
     * with a null field adding 0. With onlyRadioButtons null and label "a", the result after the
     * second step is 31 * 0 + 97 = 97. Int arithmetic wraps on overflow, and the value changes
     * whenever update reassigns a field.
     */
    override fun hashCode(): Int {
        var result = onlyRadioButtons?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (helper?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (optionsIcons?.hashCode() ?: 0)
        result = 31 * result + (checked?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (onCheckedChanged?.hashCode() ?: 0)
        result = 31 * result + (onCheckedOption?.hashCode() ?: 0)
        result = 31 * result + (attachedRadioGroupsIds?.hashCode() ?: 0)
        result = 31 * result + (constraints?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RadioGroupData(" +
                "onlyRadioButtons=$onlyRadioButtons, " +
                "label=$label, " +
                "helper=$helper, " +
                "options=$options, " +
                "optionsIcons=$optionsIcons, " +
                "checked=$checked, " +
                "disabled=$disabled, " +
                "onCheckedChanged=$onCheckedChanged, " +
                "onCheckedOption=$onCheckedOption, " +
                "attachedRadioGroupsIds=$attachedRadioGroupsIds, " +
                "constraints=$constraints, " +
                "name=$name)"
    }
}
