/*
 * Describes a component validation that maps String keys to Type values and carries an error
 * message that callers may omit.
 */
package com.tortadex.pickup.model.component.list.validations

import com.tortadex.delta_components.model.component.validations.ComponentValidation
import com.tortadex.delta_components.model.component.validations.ValidationType

/**
 * The annotation and the superclass constructor both use TYPE, so the registered tag and the
 * instance's type match.
 */
@ValidationType(validationType = QRFormatValidation.TYPE)
data class QRFormatValidation(
    val formats: Map<String, Type>,
    override val errorMsg: String = ""
) : ComponentValidation(TYPE) {

    enum class Type {
        STRING,
        INT,
        FLOAT,
        DOUBLE,
        BOOLEAN,
    }

    companion object {
        const val TYPE = "qr_format_validation"
    }
}
