/*
 * Sends anomaly reports through a provider chosen by anomaly type and retries once after a lost
 * connection. The constructor creates the shared RMAnomalyService on AnomalyApiClient if it is
 * missing and builds the table from type to provider. Each doRequest call rebuilds the params from
 * the context and the data, sends them, and turns IO and runtime exceptions into RMFailure values.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomalyRequestManager

import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext
import com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider.AnomalyProvider
import com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider.RMJailBreakAnomalyProvider
import com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider.RMOSBiometricAnomalyProvider
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyType
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.AnomalyApiClient
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.RMAnomalyService

import java.io.IOException

class RMAnomalyRequestManager(private val anomalyBaseService : AnomalyContext ) {

    private val networkService: RMAnomalyService
    private val providers : Map<RMAnomalyType, AnomalyProvider>

    init {
        // The service is created once and cached on AnomalyApiClient, so later managers reuse the
        // same instance.
        if (AnomalyApiClient.anomalyService == null) {
            AnomalyApiClient.anomalyService = AnomalyApiClient.client.create(RMAnomalyService::class.java)
        }
        networkService = AnomalyApiClient.anomalyService!!
        // Only these two types have providers. The type-based doRequest uses getValue, which
        // throws NoSuchElementException for any other type.
        providers = mapOf(
                RMAnomalyType.JAILBREAK to RMJailBreakAnomalyProvider(),
                RMAnomalyType.OS_BIOMETRIC to RMOSBiometricAnomalyProvider()
        )
    }

    /** Sends the anomaly through the provider of its type. */
    suspend fun doRequest(anomalyData: IRMAnomalyData): RMResult =
        doRequest(providers.getValue(anomalyData.anomalyType as RMAnomalyType), anomalyData)

    /**
     * The loop makes at most two attempts. The params are rebuilt on each attempt, so values such
     * as the date differ between attempts.
     */
    suspend fun doRequest(provider : AnomalyProvider, anomalyData: IRMAnomalyData): RMResult {
        var attempts = 0
        while (true) {
            attempts++
            val response: RMResult = try {
                val params = provider.buildAnomalyParams(anomalyBaseService, anomalyData)
                provider.doRequest(networkService, params)

            } catch (exception: IOException) {

                // An IOException from the network layer becomes NO_CONNECTION with its message,
                // which makes the attempt eligible for a retry.
                RMFailure(RMError.NO_CONNECTION, exception.localizedMessage)

            } catch (runtimeException: RuntimeException) {

                // Any other RuntimeException becomes FAILED and is returned without a retry.
                RMFailure(RMError.FAILED, runtimeException.localizedMessage)
            }

            // Only a lost connection is tried again, and only while the attempt limit allows it
            if (attempts > 1 || response !is RMFailure || response.error != RMError.NO_CONNECTION) {
                // For example, if the first attempt gives NO_CONNECTION, attempts is 1 and the
                // loop runs again. The second attempt makes attempts 2, so its result is returned
                // whatever it is.
                return response
            }
        }
    }
}
