package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelResponse

/**
 * Handles the success case sending the code
 *
 * @param sendCodeViaPhoneResponse the server response
 */
internal fun PVCodeValidationViewModel.sendCodeViaPhoneCallSuccess(sendCodeViaPhoneResponse: PVSendCodeViaChannelResponse) {
    // The response replaces the Loading value that phoneError received before the request.
    phoneError.postValue(Success(sendCodeViaPhoneResponse))
}
