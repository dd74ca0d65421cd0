package com.quanerex.android.remedy.core.networking

import com.quanerex.android.remedy.core.dtos.ErrorResponse
import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success

object NetworkingUtils {
    /**
     * Every Throwable from apiCall becomes a Failure, so callers never see an exception thrown
     * from here.
     */
    suspend fun makeServiceCall(apiCall: suspend () -> Any?) = try {
        Success(apiCall())
    } catch (throwable: Throwable) {
        Failure(ErrorResponse.createError(throwable))
    }
}
