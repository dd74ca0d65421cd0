/*
 * Declares Retrofit calls for three liveness endpoints: initialization, customization and
 * validation. Each comes in a pair with the same verb, path and parameters, and the second of each
 * pair also carries RuntimeMarker. Header maps become request headers. Customization sends its map
 * as query parameters. Validation posts its map as the request body through the converter the
 * Retrofit instance is built with.
 */
package com.quanerex.android.liveness_detection.liveness.remote;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.liveness_detection.liveness.models.APIResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LivenessApi {

    @GET("/liveness/detection/initialization")
    Call<APIResult> initialize(@HeaderMap Map<String, String> headers);

    @RuntimeMarker
    @GET("/liveness/detection/initialization")
    Call<APIResult> initializeAuthenticated(@HeaderMap Map<String, String> headers);

    @GET("/liveness/detection/customization")
    Call<APIResult> getCustomization(@QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @RuntimeMarker
    @GET("/liveness/detection/customization")
    Call<APIResult> getCustomizationAuthenticated(@QueryMap Map<String, String> queryParams, @HeaderMap Map<String, String> headers);

    @POST("/liveness/detection/validation")
    Call<APIResult> validate(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @RuntimeMarker
    @POST("/liveness/detection/validation")
    Call<APIResult> validateAuthenticated(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);
}
