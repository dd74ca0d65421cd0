/*
 * Wraps what d.f0 derives from the throwable in a Failure and posts it to uiState.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import com.facebook.appevents.codeless.internal.d
import com.quanerex.android.security_two_fa.totpinapp.api.Failure

internal fun QrEnrollmentViewModel.onEnrollmentFailure(e: Throwable) {
    uiState.postValue(Failure(d.f0(e)))
}
