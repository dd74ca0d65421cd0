/*
 * Fetches profile screen data through accountApi, wrapping a returned value in SuccessResult and
 * any thrown Throwable in ErrorResult.
 */
package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

suspend fun AccountRepositoryImpl.profileScreenDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String
): Result = try {
    // The call suspends, and site is read from the repository receiver.
    SuccessResult(accountApi.getProfileScreen(siteId, carrierId, vehicleId, site))
} catch (e: Throwable) {
    ErrorResult(s.W(e))
}
