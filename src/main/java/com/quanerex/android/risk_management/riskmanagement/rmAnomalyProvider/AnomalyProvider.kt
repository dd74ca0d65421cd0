/*
 * Declares two steps for an anomaly report. The first is a plain function that returns a mutable
 * map whose values may be null. The second is a suspend function, so it can only be called from a
 * coroutine or from another suspend function.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider

import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.RMAnomalyService

/**
 * Turns context and anomaly data into request params, then sends those params.
 */
interface AnomalyProvider {
    /**
     * Values are typed Any?, so callers must accept null entries in the map.
     */
    fun buildAnomalyParams(anomalyBaseService: AnomalyContext, anomalyData: IRMAnomalyData): HashMap<String, Any?>

    suspend fun doRequest(anomalyService: RMAnomalyService, params: HashMap<String, Any?>): RMResult
}
