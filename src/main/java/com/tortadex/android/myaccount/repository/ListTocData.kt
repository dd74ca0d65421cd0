/*
 * Requests list toc data from accountApi using the caller's three ids plus the receiver's site,
 * and wraps whatever the call returns in SuccessResult.
 */
package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

suspend fun AccountRepositoryImpl.listTocDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String
): Result = try {
    SuccessResult(accountApi.getListToc(siteId, carrierId, vehicleId, site))
} catch (e: Throwable) {
    // A thrown error is first passed to s.W, and that value is wrapped in ErrorResult.
    ErrorResult(s.W(e))
}
