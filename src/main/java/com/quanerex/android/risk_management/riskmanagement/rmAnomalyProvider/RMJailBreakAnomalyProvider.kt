/*
 * Reports a jailbreak anomaly by sending an empty parameter map through the service's jailbreak
 * call and turning the HTTP response into a result. If the response has a body, the result is a
 * success carrying its result and operation id. Otherwise a 500 status becomes NO_CONNECTION, and
 * any other status becomes FAILED.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider

import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.RMAnomalyService

class RMJailBreakAnomalyProvider : AnomalyProvider {

    override fun buildAnomalyParams(anomalyBaseService: AnomalyContext, anomalyData: IRMAnomalyData): HashMap<String, Any?> {
        // No fields are gathered for this anomaly, so the request carries an empty map whatever
        // data is passed in.
        return HashMap()
    }

    override suspend fun doRequest(anomalyService: RMAnomalyService, params: HashMap<String, Any?>): RMResult {
        val response = anomalyService.reportJailbreak(params)

        val bodyCok1 = response.body()

        if (bodyCok1 != null) {
            return RMSuccess(RMAnomalyResponse(bodyCok1.result, bodyCok1.operationId))
        } else if (response.code() == 500) {
            // A 500 status is reported as NO_CONNECTION, the only error that
            // RMAnomalyRequestManager retries.
            return RMFailure(RMError.NO_CONNECTION)
        } else {
            return RMFailure(RMError.FAILED)
        }
    }
}
