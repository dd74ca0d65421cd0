package com.quanerex.android.risk_management.riskmanagement.rmNetworking

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface. Each method POSTs its map as the request body to a path relative to the
 * client's base URL.
 */
interface RMAnomalyService {
    @RuntimeMarker
    @POST("os_biometric")
    suspend fun reportOsBiometric(@Body event_data: HashMap<String, Any?>): Response<RMAnomalyResponse>

    @RuntimeMarker
    @POST("jailbreak")
    suspend fun reportJailbreak(@Body event_data: HashMap<String, Any?>): Response<RMAnomalyResponse>
}
