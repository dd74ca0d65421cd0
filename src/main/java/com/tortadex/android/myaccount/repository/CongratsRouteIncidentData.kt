package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

/**
 * Wraps the API call so callers get a Result: any Throwable becomes ErrorResult rather than
 * propagating.
 */
suspend fun AccountRepositoryImpl.congratsRouteIncidentDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String
): Result = try {
    SuccessResult(accountApi.getCongratsRouteIncident(siteId, carrierId, vehicleId, site))
} catch (e: Throwable) {
    ErrorResult(s.W(e))
}
