package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import retrofit2.HttpException

/**
 * Handles the case in which a [HttpException] was thrown
 *
 * @param ex the exception
 */
internal fun PVCodeValidationViewModel.sendCodeViaWhatsAppHttpError(ex: HttpException) {
    // HTTP and IO failures share one handler, tagged "whatsapp".
    PVCodeValidationViewModel.onSendCodeError(this, ex, "whatsapp")
}
