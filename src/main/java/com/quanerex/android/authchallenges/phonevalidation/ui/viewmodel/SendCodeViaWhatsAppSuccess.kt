package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelResponse

/**
 * Handles the success case sending the code
 *
 * @param sendCodeViaWhatsApp the response
 */
internal fun PVCodeValidationViewModel.sendCodeViaWhatsAppSuccess(sendCodeViaWhatsApp: PVSendCodeViaChannelResponse) {
    // Replaces the Loading value that whatsAppError received before the request.
    whatsAppError.postValue(Success(sendCodeViaWhatsApp))
}
