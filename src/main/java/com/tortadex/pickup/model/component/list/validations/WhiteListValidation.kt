/*
 * Describes a component validation that holds a list of strings, an optional keyComparator and a
 * required error message.
 */
package com.tortadex.pickup.model.component.list.validations

import com.tortadex.delta_components.model.component.validations.ComponentValidation
import com.tortadex.delta_components.model.component.validations.ValidationType

/**
 * TYPE feeds both the annotation and the superclass constructor, so renaming it changes both tags
 * at once.
 */
@ValidationType(validationType = WhiteListValidation.TYPE)
data class WhiteListValidation(
    val whiteList: List<String>,
    val keyComparator: String? = null,
    override val errorMsg: String
) : ComponentValidation(type = TYPE) {

    companion object {
        const val TYPE = "white_list_validation"
    }
}
