/*
 * Posts a fallback-failure UI state; the throwable from the fallback flow is discarded.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.EnrollmentTokenUIState

internal fun EnrollmentTokenViewModel.onFallbackFailure() {
    uiState.postValue(
        EnrollmentTokenUIState(false, null, 0)
    )
}
