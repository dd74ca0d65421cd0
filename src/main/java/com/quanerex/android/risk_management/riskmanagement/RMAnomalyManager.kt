/*
 * Passes an anomaly change to the request manager when a valid session exists, and records each
 * attempt as an analytics event, whether it succeeds or fails. registerAnomalyChange turns a
 * successful response into an RMAnomalyResult or keeps the failure. It then tracks the anomaly
 * type, the old and new values and the outcome before it returns.
 */
package com.quanerex.android.risk_management.riskmanagement

import android.app.Application
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext
import com.quanerex.android.risk_management.riskmanagement.rmAnomalyRequestManager.RMAnomalyRequestManager
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess

/**
 * Registers anomaly changes and tracks the outcome of each registration.
 */
class RMAnomalyManager(application: Application) {

    /**
     * Holds the request manager used to register anomalies.
     */
    val requestManager = RMAnomalyRequestManager(AnomalyContext(application, AuthenticationManager.getInstance()))

    companion object {
        /** The manager that the app lock created last, for the flows that report biometric changes. */
        @JvmField
        var instance: RMAnomalyManager? = null
    }

    /**
     * Registers an anomaly change and returns the result.
     */
    suspend fun registerAnomalyChange(data: IRMAnomalyData): RMResult {
        // With no session, or a session that is not valid, no request is made and the result is a
        // NO_SESSION failure.
        val result: RMResult = if (SessionManager2.getSession()?.isValid() == true) {
            val result = requestManager.doRequest(data)

            // From the raw response only the result and operationId are kept, and a failure is
            // rebuilt with the same error and reason.
            if (result is RMSuccess) {
                val value = result.value as RMAnomalyResponse
                RMSuccess(RMAnomalyResult(value.result, value.operationId))
            } else {
                RMFailure((result as RMFailure).error, result.reason)
            }
        } else {
            RMFailure(RMError.NO_SESSION)
        }

        // On success the tracked reason is the description of the result's action, and otherwise
        // it is the failure's reason.
        val reason = when (result) {
            is RMSuccess -> (result.value as RMAnomalyResult).action.description
            else -> (result as RMFailure).reason
        }

        // This runs for every outcome, including the no-session case, and always before the result
        // is returned.
        Melidata2.trackApp("/risk_management/register_anomaly")
            .withData("anomaly_type", data.anomalyType.description)
            .withData("old_value", data.trackableChange.first)
            .withData("new_value", data.trackableChange.second)
            .withData("registration_ok", result is RMSuccess)
            .withData("reason", reason)
            .send()

        return result
    }
}
