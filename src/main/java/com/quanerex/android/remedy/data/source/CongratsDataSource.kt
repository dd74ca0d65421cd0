package com.quanerex.android.remedy.data.source

import com.quanerex.android.remedy.data.Result2
import com.quanerex.android.remedy.models.KycData

/**
 * Suspending call. It answers a Success or a Failure.
 */
interface CongratsDataSource {
    suspend fun getCongratsResponse(kycData: KycData): Result2
}
