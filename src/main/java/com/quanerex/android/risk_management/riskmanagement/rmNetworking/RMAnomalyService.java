/*
 * Declares two Retrofit POST calls that send an event map as the JSON body and return the anomaly
 * response through a coroutine continuation, which is the Java shape of suspend functions.
 */
package com.quanerex.android.risk_management.riskmanagement.rmNetworking;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Response;

public interface RMAnomalyService {
    /**
     * Paths have no leading slash, so they are appended to the base URL's path.
     */
    @RuntimeMarker
    @POST("os_biometric")
    Object reportOsBiometric(@Body HashMap<String,Object> event_data, Continuation<? super Response<RMAnomalyResponse>> continuation);

    @RuntimeMarker
    @POST("jailbreak")
    Object reportJailbreak(@Body HashMap<String,Object> event_data, Continuation<? super Response<RMAnomalyResponse>> continuation);
}
