package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import androidx.camera.core.impl.utils.r
import com.google.firebase.heartbeatinfo.e
import com.tortadex.android.listing.mvvm.ListingFlowCollector
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import kotlinx.coroutines.flow.catch

/**
 * Needs a logged-in session: the !! calls throw before the flow exists, so that exception bypasses
 * catch and reaches the caller.
 */
internal suspend fun QrEnrollmentViewModel.enrollAndEnableFactorFlow(
    transactionId: String,
    reauthResult: ReauthResult
) {
    // The session's site id is sent as clientId.
    r.l(
        enrollProcess.afterLogin(
            userId = SessionManager2.getUserId()!!,
            transactionId = transactionId,
            groupId = groupIdProvider.getOrCreateGroupId(),
            platform = systemProperties.getPlatform(),
            productVersion = systemProperties.getProductVersion(),
            clientId = SessionManager2.getSiteId()!!,
            continueIfExist = true,
            reauthResult = reauthResult
        ),
        (dispatchers as e).m()
    )
        .catch { onEnrollmentFailure(it) }
        .collect(ListingFlowCollector(this, 4))
}
