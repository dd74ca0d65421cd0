/*
 * Retrieves QR screen data from accountApi as a Result, so callers check for SuccessResult or
 * ErrorResult instead of catching exceptions.
 */
package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

suspend fun AccountRepositoryImpl.qrScreenDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String
): Result = try {
    SuccessResult(accountApi.getQrScreen(siteId, carrierId, vehicleId, site))
} catch (e: Throwable) {
    // Errors go through s.W before being wrapped.
    ErrorResult(s.W(e))
}
