package com.quanerex.android.remedy.data.source

import com.quanerex.android.remedy.data.Result2
import com.quanerex.android.remedy.dtos.Validation

/**
 * Suspending call. It answers a Success or a Failure.
 */
interface ValidationDataSource {
    suspend fun postValidation(validation: Validation): Result2
}
