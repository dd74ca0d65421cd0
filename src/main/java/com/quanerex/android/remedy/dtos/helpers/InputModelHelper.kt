/*
 * Picks the error text for an input model. Identity inputs that have a validation case get a
 * formatted resource string, and birthdate inputs get a fixed invalid-date string. Anything else
 * keeps the model's own errorMessage.
 */
package com.quanerex.android.remedy.dtos.helpers

import android.content.Context

import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.InputModel

internal object InputModelHelper {

    /**
     * Returns the error message to show based on the validation case
     */
    fun getErrorMessage(inputModel: InputModel, context: Context): String? {
        var errorMessage = inputModel.errorMessage

        val isIdentity = inputModel.type.equals("identity", ignoreCase = true)
        val isDate = inputModel.type.equals("birthdate", ignoreCase = true)

        // A selected prefix item's label wins, and the model's validationCase is used only when
        // the prefix, its selection or its label is null.
        val validationCase = inputModel.prefix?.itemSelected?.label ?: inputModel.validationCase

        if (isIdentity && !validationCase.isNullOrEmpty()) {

            // Every "%@" in the resource text is replaced by the case, so a case of "A" puts "A"
            // in its place.
            errorMessage = context
                .getString(R.string.remedy_error_manual_input_wrong_cuit_or_cuil)
                .replace("%@", validationCase)

        } else if (isDate) {
            errorMessage = context.getString(R.string.remedy_error_manual_input_invalid_date)
        }

        return errorMessage
    }
}
