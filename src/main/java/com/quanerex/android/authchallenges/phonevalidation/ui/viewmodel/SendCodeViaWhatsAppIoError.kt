package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import java.io.IOException

/**
 * Handles the case in which a [IOException] was thrown
 *
 * @param ex the exception
 */
internal fun PVCodeValidationViewModel.sendCodeViaWhatsAppIoError(ex: IOException) {
    // Same call as the HTTP path; only the exception type differs.
    PVCodeValidationViewModel.onSendCodeError(this, ex, "whatsapp")
}
