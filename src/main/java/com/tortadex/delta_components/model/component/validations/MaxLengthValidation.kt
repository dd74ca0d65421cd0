/*
 * Max-length rule carrying its limit and error message; TYPE feeds both the annotation and the
 * superclass, so they match.
 */
package com.tortadex.delta_components.model.component.validations

@ValidationType(validationType = MaxLengthValidation.TYPE)
data class MaxLengthValidation(
    val max: Int, override val errorMsg: String
) : ComponentValidation(TYPE) {
    companion object {const val TYPE = "max_length_validation"}
}
