/*
 * Loads account menu data from accountApi and returns a Result, turning any Throwable raised
 * during the call into an ErrorResult.
 */
package com.tortadex.android.myaccount.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult

suspend fun AccountRepositoryImpl.menuScreenDataResult(
    siteId: String,
    carrierId: String,
    vehicleId: String,
    hideNavBar: String
): Result = try {
    // hideNavBar is passed on unchanged as a String, between vehicleId and the receiver's site.
    SuccessResult(accountApi.getAccountMenu(siteId, carrierId, vehicleId, hideNavBar, site))
} catch (e: Throwable) {
    ErrorResult(s.W(e))
}
