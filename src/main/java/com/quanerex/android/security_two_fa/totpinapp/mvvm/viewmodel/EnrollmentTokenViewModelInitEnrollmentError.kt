/*
 * Error handler for initEnrollmentFlow's catch, bridging the failed request to the fallback
 * request.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.facebook.appevents.codeless.internal.d
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.UserEnrollmentErrorTrack
import kotlinx.coroutines.launch

// Tracks the enrollment error, then retries through the fallback flow.
internal fun EnrollmentTokenViewModel.onEnrollmentFailure(e: Throwable) {
    val error = d.f0(e)
    val trackInfo = UserEnrollmentErrorTrack(
        transactionId,
        groupIdProvider.getOrCreateGroupId(),
        clientId,
        enrollmentId,
        TypeOfError.Companion.fromError(error)
    )
    (trackBuilder.A(trackInfo) as EnrollmentTrackSender).send()
    // Launched as its own coroutine in viewModelScope, so this returns at once and the fallback is
    // cancelled when the view model is cleared; a fallback failure only posts a state, so there is
    // no retry loop.
    viewModelScope.launch { handleFallbackFlow() }
}
