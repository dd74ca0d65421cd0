package com.tortadex.delta_components.model.component.validations

/**
 * Base for validations: subclasses fix a type string at construction and supply their own error
 * message.
 */
abstract class ComponentValidation(val type: String) {

    abstract val errorMsg: String
}
