/*
 * Reports a change in the device's OS biometric setup. buildAnomalyParams turns an
 * RMOSBiometricAnomalyData into request fields, adding device id, user id, timestamp, site and app
 * version taken from the AnomalyContext. doRequest then posts them through the service's
 * OS-biometric call. The response is mapped as in the jailbreak provider: a body means success,
 * status 500 means NO_CONNECTION, and anything else means FAILED.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomalyProvider

import android.provider.Settings

import com.quanerex.android.authentication.Session
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.IRMAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase.AnomalyContext
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMOSBiometricAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess
import com.quanerex.android.risk_management.riskmanagement.rmNetworking.RMAnomalyService

import java.util.Calendar

class RMOSBiometricAnomalyProvider : AnomalyProvider {

    override fun buildAnomalyParams(anomalyBaseService: AnomalyContext, anomalyData: IRMAnomalyData): HashMap<String, Any?> {
        // Any other data type falls through to an empty map, so the request is still sent, only
        // without fields.
        if (anomalyData is RMOSBiometricAnomalyData) {
            val eventType: String = anomalyData.anomalyType.description
            val newValue: String = anomalyData.newValue
            val oldValue: String = anomalyData.oldValue
            val biometricChange: Boolean? = anomalyData.biometricChange
            // The device id is read from the system secure settings through the application's
            // content resolver.
            val deviceId: String = Settings.Secure.getString(anomalyBaseService.application.contentResolver, Settings.Secure.ANDROID_ID)
            val userId: Long? = anomalyBaseService.getUserId()
            // The timestamp is in epoch milliseconds at the moment the params are built, so a
            // retry in the request manager rebuilds it with a later time.
            val date: Long = Calendar.getInstance().getTimeInMillis()
            val session: Session? = anomalyBaseService.getAuthenticationService().getSession()
            val site: String
            // A missing session and a session without a site id both send an empty string as
            // "site".
            if (session != null) {
                site = session.siteId ?: ""
            } else {
                site = ""
            }
            val appVersion: String = anomalyBaseService.getAppVersion()

            // biometric_change and user_id may be null and are still put in the map under their
            // keys.
            val params = hashMapOf<String, Any?>(        "type" to eventType,
                    "new_value" to newValue,
                    "old_value" to oldValue,
                    "biometric_change" to biometricChange,
                    "device_id" to deviceId,
                    "platform" to "Android",
                    "user_id" to userId,
                    "date" to date,
                    "site" to site,
                    "app_version" to appVersion
                    )
            // fallback_disabled is added only when it is set, so a null value leaves the key out
            // of the map instead of sending it as null.
            if (anomalyData.fallbackDisabled!= null){
                params.put("fallback_disabled",anomalyData.fallbackDisabled)
            }
            return params
        }
        return HashMap()
    }

    override suspend fun doRequest(anomalyService: RMAnomalyService, params: HashMap<String, Any?>): RMResult {
        val response = anomalyService.reportOsBiometric(params)

        val bodyCok1 = response.body()

        if (bodyCok1 != null) {
            return RMSuccess(RMAnomalyResponse(bodyCok1.result, bodyCok1.operationId))
        } else if (response.code() == 500) {
            // The request manager retries this result once.
            return RMFailure(RMError.NO_CONNECTION)
        } else {
            return RMFailure(RMError.FAILED)
        }
    }

}
