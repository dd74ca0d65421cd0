package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse

/**
 * Handles the success case validating the code
 *
 * @param codeValidationResponse the response
 */
internal fun PVCodeValidationViewModel.validateCodeSuccess(codeValidationResponse: PVCodeValidationResponse) {
    // validationResult gets Success here and Failure from both error handlers.
    validationResult.postValue(Success(codeValidationResponse))
}
