/*
 * Required-field rule carrying a boolean flag and an error message; TYPE feeds both the annotation
 * and the superclass, so they match.
 */
package com.tortadex.delta_components.model.component.validations

@ValidationType(validationType = RequiredValidation.TYPE)
data class RequiredValidation(
    val isRequired: Boolean, override val errorMsg: String
) : ComponentValidation(TYPE) {
    companion object {const val TYPE = "required_validation"}
}
