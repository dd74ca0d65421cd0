/*
 * Enrolls and enables the factor after login for the signed-in user with a re-authentication
 * result, storing either Success or a failure state in uiState.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import com.google.firebase.heartbeatinfo.PlatformCompat
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.api.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Requires a logged-in session: a null user id or site id makes !! throw before the flow starts,
 * outside catch.
 */
internal suspend fun QrEnrollmentViewModel.enrollAndEnableFactorFlow(
    transactionId: String,
    reauthResult: ReauthResult
) {
    // The session's site id is sent as the site.
    enrollProcess.afterLogin(
        SessionManager2.getUserId()!!,
        transactionId,
        groupIdProvider.getOrCreateGroupId(),
        systemProperties.getDeviceName(),
        systemProperties.getUserAgent(),
        SessionManager2.getSiteId()!!,
        true,
        reauthResult
    ).flowOn((heartbeatInfo as PlatformCompat).m())
        .catch { onEnrollmentFailure(it) }
        .collect { uiState.value = Success(it) }
}
