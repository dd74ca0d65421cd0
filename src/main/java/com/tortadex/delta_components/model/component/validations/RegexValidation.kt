/*
 * Regex rule carrying a pattern string and two message fields; TYPE feeds both the annotation and
 * the superclass, so they match.
 */
package com.tortadex.delta_components.model.component.validations

@ValidationType(validationType = RegexValidation.TYPE)
data class RegexValidation(
    val reg: String, val errorMessage: String, override val errorMsg: String
) : ComponentValidation(TYPE) {
    companion object {const val TYPE = "regex_validation"}
}
