/*
 * Fetches congrats toc data from accountApi and returns it as a Result, so a Throwable thrown by
 * the call comes back as an ErrorResult instead of escaping to the caller.
 */
package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

suspend fun AccountRepositoryImpl.congratsTocDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String
): Result = try {
    // The site value comes from the repository receiver, not from the caller.
    SuccessResult(accountApi.getCongratsToc(siteId, carrierId, vehicleId, site))
} catch (e: Throwable) {
    ErrorResult(s.W(e))
}
