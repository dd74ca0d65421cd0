/*
 * Min-length rule carrying its limit and error message; TYPE feeds both the annotation and the
 * superclass, so they match.
 */
package com.tortadex.delta_components.model.component.validations

@ValidationType(validationType = MinLengthValidation.TYPE)
data class MinLengthValidation(
    val min: Int, override val errorMsg: String
) : ComponentValidation(TYPE) {
    companion object {const val TYPE = "min_length_validation"}
}
