package com.quanerex.android.liveness_detection.liveness.remote;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.liveness_detection.liveness.models.APIResult;

import java.util.Map;

import retrofit2.c;
import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.o;
import retrofit2.http.u;

/**
 * Each liveness endpoint has a plain and a RuntimeMarker variant on the identical path, so which
 * one runs depends only on the method the caller picks. Headers are supplied per call as a map.
 */
public interface LivenessApi {

    @f("/liveness/detection/initialization")
    c<APIResult> initialize(@j Map<String, String> headers);

    /**
     * Same path as initialize; only the RuntimeMarker annotation differs.
     */
    @RuntimeMarker
    @f("/liveness/detection/initialization")
    c<APIResult> initializeAuthenticated(@j Map<String, String> headers);

    @f("/liveness/detection/customization")
    c<APIResult> getCustomization(@u Map<String, String> queryParams, @j Map<String, String> headers);

    @RuntimeMarker
    @f("/liveness/detection/customization")
    c<APIResult> getCustomizationAuthenticated(@u Map<String, String> queryParams, @j Map<String, String> headers);

    @o("/liveness/detection/validation")
    c<APIResult> validate(@a Map<String, String> body, @j Map<String, String> headers);

    @RuntimeMarker
    @o("/liveness/detection/validation")
    c<APIResult> validateAuthenticated(@a Map<String, String> body, @j Map<String, String> headers);
}
