/*
 * Retrofit interface for one device resource. register sends a PUT with the device id in the path,
 * an Authorization header and a RegisterParams body. unregister sends a DELETE with the old push
 * token and user id as query parameters. The trailing Continuation is how Retrofit sees a Kotlin
 * suspend function, and the caller receives the raw Response to check.
 */
package com.quanerex.android.device.register.api;

import com.quanerex.android.device.register.models.RegisterParams;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;

public interface DeviceRegisterApi {

    @PUT("devices/{deviceId}")
    Object register(@Path("deviceId") String deviceId, @Header("Authorization") String token, @Body RegisterParams params,
        Continuation<? super Response<ResponseBody>> continuation);

    @DELETE("devices/{deviceId}")
    Object unregister(@Path("deviceId") String deviceId, @Header("Authorization") String token, @Query("device_token") String oldFcmToken, @Query("user_id") String userId, Continuation<? super Response<ResponseBody>> continuation);
}
