package com.quanerex.android.risk_management.riskmanagement.rmNetworking;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.a;
import retrofit2.http.o;
import retrofit2.q0;

/**
 * Retrofit interface. Each method POSTs its map as the request body to a path relative to the
 * client's base URL.
 */
public interface RMAnomalyService {
    @RuntimeMarker
    @o("os_biometric")
    Object reportOsBiometric(@a HashMap<String,Object> event_data, Continuation<? super q0<RMAnomalyResponse>> continuation);

    @RuntimeMarker
    @o("jailbreak")
    Object reportJailbreak(@a HashMap<String,Object> event_data, Continuation<? super q0<RMAnomalyResponse>> continuation);
}
