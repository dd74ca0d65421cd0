package com.tortadex.listing.model.component.validations

import com.tortadex.delta_components.model.component.validations.ComponentValidation
import com.tortadex.delta_components.model.component.validations.ValidationType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Validation for scanned packages based on a blacklist.
 *
 * @param blacklist mandatory, strings contained in the blacklist
 * @param keyComparator optional
 * @param errorMsg mandatory, error message to be seen by user
 * */
@Model
@ValidationType(validationType = ScannedPackagesValidation.TYPE)
data class ScannedPackagesValidation(
    val blacklist: List<String>,
    val keyComparator: String? = null,
    override val errorMsg: String,
) : ComponentValidation(TYPE) {
    companion object {
        const val TYPE = "scanned_packages_validation"
    }
}
