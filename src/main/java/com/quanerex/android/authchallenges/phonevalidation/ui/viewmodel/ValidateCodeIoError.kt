package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import com.facebook.appevents.internal.d
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError
import java.io.IOException

/**
 * Handles the case in which a [IOException] was thrown
 *
 * @param ex the exception
 */
internal fun PVCodeValidationViewModel.validateCodeIoError(ex: IOException) {
    // Identical to the HTTP handler except for the exception type; both end as Failure.
    validationResult.postValue(Failure(d.I(ex, PVServerError::class.java)))
}
