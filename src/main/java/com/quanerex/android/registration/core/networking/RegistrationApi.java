/*
 * Retrofit description of the registration endpoints: create a flow by POST, and save, update or
 * sync it by PUT. Each call sends the uid and Jws-Token headers and a body. Each method's
 * @Identifier number is the one the matching command's @Subscribe handlers listen for, which is
 * how responses find their command.
 */
package com.quanerex.android.registration.core.networking;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO;
import com.quanerex.android.registration.core.networking.dtos.SyncDTO;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * RegistrationApi
 */
public interface RegistrationApi {

    @Identifier(identifier = 311990)
    @POST("{registrationFlow}")
    PendingRequest<RegistrationFlow> createFlow(@Path("registrationFlow") String registrationFlow,
        @Header("uid") String uid, @Header("Jws-Token") String jwsToken, @Body FlowParamsDTO params);

    @Identifier(identifier = 311991)
    @PUT("{registrationFlow}/save")
    PendingRequest<RegistrationFlow> saveFlow(@Path("registrationFlow") String registrationFlow,
        @Header("uid") String uid, @Header("Jws-Token") String jwsToken, @Body SyncDTO params);

    @Identifier(identifier = 311992)
    @PUT("{registrationFlow}/update")
    PendingRequest<RegistrationFlow> updateFlow(@Path("registrationFlow") String registrationFlow,
        @Header("uid") String uid, @Header("Jws-Token") String jwsToken, @Body SyncDTO params);

    /**
     * encoded = true makes Retrofit insert syncPath as given, so the slashes SyncCommand builds
     * stay path separators and are not escaped. queryParams become the query string.
     */
    @Identifier(identifier = 311993)
    @PUT("{syncPath}")
    PendingRequest<RegistrationFlow> syncFlow(@Path(value = "syncPath", encoded = true) String syncPath,
                                              @Header("uid") String uid, @Header("Jws-Token") String jwsToken,
                                              @QueryMap Map<String, String> queryParams, @Body SyncDTO params);
}
