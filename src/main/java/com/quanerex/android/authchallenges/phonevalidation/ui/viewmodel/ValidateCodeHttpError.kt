package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import com.facebook.appevents.internal.d
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError
import retrofit2.HttpException

/**
 * Handles the case in which a [HttpException] was thrown
 *
 * @param ex the exception
 */
internal fun PVCodeValidationViewModel.validateCodeHttpError(ex: HttpException) {
    // Built like the IO path, so Failure alone does not tell HTTP from IO errors.
    validationResult.postValue(Failure(d.I(ex, PVServerError::class.java)))
}
