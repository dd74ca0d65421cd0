package com.quanerex.android.risk_management.riskmanagement

import android.app.Application
import androidx.browser.customtabs.h
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomalyRequestManager.AnomalyRequestManager
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError
import com.quanerex.android.risk_management.riskmanagement.rmModel.ResourceOf

/**
 * Registers anomaly changes and tracks the outcome of each registration.
 */
class RMAnomalyManager(application: Application) {

    /**
     * Holds the request manager used to register anomalies.
     */
    val customTabsClient = h(application)

    /**
     * Registers an anomaly change and returns the result.
     */
    suspend fun registerAnomalyChange(data: IRMAnomalyData): ResourceOf<RMAnomalyResult> {
        // Without a valid session no request is sent and the result is a NO_SESSION failure, which
        // is still tracked below.
        val result: ResourceOf<RMAnomalyResult> = if (SessionManager2.getSession()?.isValid() == true) {
            // The cast throws ClassCastException if the held object is not an
            // AnomalyRequestManager.
            val requestManager = customTabsClient.e as AnomalyRequestManager
            val result = requestManager.doRequest(data)

            if (result is ResourceOf.Success) {
                val value: RMAnomalyResponse = result.value
                ResourceOf.Success(RMAnomalyResult(value.result, value.operationId))
            } else {
                // Any result that is not Success is treated as Failure and its error is rewrapped.
                ResourceOf.Failure((result as ResourceOf.Failure).error)
            }
        } else {
            ResourceOf.Failure(RMError.NO_SESSION)
        }

        // On success the tracked reason is the action description; otherwise it is the failure's
        // reason.
        val reason = when (result) {
            is ResourceOf.Success -> {
                val responseValue = result.value
                responseValue.action.description
            }
            is ResourceOf.Failure -> result.reason
        }

        // Every call is tracked, including failures and missing sessions, before the result is
        // returned.
        Melidata2.trackApp("/risk_management/register_anomaly")
            .withData("anomaly_type", data.anomalyType.description)
            .withData("old_value", data.trackableChange.first)
            .withData("new_value", data.trackableChange.second)
            .withData("registration_ok", result is ResourceOf.Success)
            .withData("reason", reason)
            .send()

        return result
    }
}
