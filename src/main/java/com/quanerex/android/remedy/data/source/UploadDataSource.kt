package com.quanerex.android.remedy.data.source

import com.quanerex.android.remedy.data.Result2
import com.quanerex.android.remedy.models.KycData

/**
 * Suspending call. It answers a Success or a Failure.
 */
interface UploadDataSource {
    suspend fun uploadFile(kycData: KycData, list: List<*>, type: String): Result2
}
