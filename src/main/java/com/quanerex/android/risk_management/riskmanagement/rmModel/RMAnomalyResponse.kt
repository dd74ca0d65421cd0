package com.quanerex.android.risk_management.riskmanagement.rmModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * @param result: action
 * @param operationId: operation id
 */
@Keep
@Model
data class RMAnomalyResponse(
        val result: RMAction,
        @SerializedName("operation_id") val operationId: String? = null
)
