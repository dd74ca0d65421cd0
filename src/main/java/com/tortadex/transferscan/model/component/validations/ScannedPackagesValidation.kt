/*
 * Defines a validation rule, serializable through @Model, that holds a blacklist of strings, an
 * optional key comparator name and an error message. TYPE feeds both the registration annotation
 * and the superclass constructor, so the two stay in step.
 */
package com.tortadex.transferscan.model.component.validations

import com.tortadex.delta_components.model.component.validations.ComponentValidation
import com.tortadex.delta_components.model.component.validations.ValidationType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ValidationType(validationType = ScannedPackagesValidation.TYPE)
class ScannedPackagesValidation(
    val blacklist: List<String>,
    val keyComparator: String? = null,
    override val errorMsg: String
) : ComponentValidation(TYPE) {

    /**
     * Must be a compile-time constant because it is used as an annotation argument.
     */
    companion object {
        const val TYPE = "scanned_packages_validation"
    }

    /**
     * List equality is ordered, so the same blacklist strings in a different order make the rules
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedPackagesValidation) return false

        if (blacklist != other.blacklist) return false
        if (keyComparator != other.keyComparator) return false
        if (errorMsg != other.errorMsg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blacklist.hashCode()
        result = 31 * result + (keyComparator?.hashCode() ?: 0)
        result = 31 * result + errorMsg.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScannedPackagesValidation(blacklist=$blacklist, keyComparator=$keyComparator, errorMsg=$errorMsg)"
    }
}
