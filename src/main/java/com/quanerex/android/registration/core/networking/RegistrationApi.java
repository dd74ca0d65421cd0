package com.quanerex.android.registration.core.networking;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO;
import com.quanerex.android.registration.core.networking.dtos.SyncDTO;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import java.util.Map;

import retrofit2.http.a;
import retrofit2.http.i;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;
import retrofit2.http.u;

/**
 * RegistrationApi
 */
public interface RegistrationApi {

    @Identifier(identifier = 311990)
    @o("{registrationFlow}")
    PendingRequest<RegistrationFlow> createFlow(@s("registrationFlow") String registrationFlow,
        @i("uid") String uid, @i("Jws-Token") String jwsToken, @a FlowParamsDTO params);

    @Identifier(identifier = 311991)
    @p("{registrationFlow}/save")
    PendingRequest<RegistrationFlow> saveFlow(@s("registrationFlow") String registrationFlow,
        @i("uid") String uid, @i("Jws-Token") String jwsToken, @a SyncDTO params);

    @Identifier(identifier = 311992)
    @p("{registrationFlow}/update")
    PendingRequest<RegistrationFlow> updateFlow(@s("registrationFlow") String registrationFlow,
        @i("uid") String uid, @i("Jws-Token") String jwsToken, @a SyncDTO params);

    /**
     * syncPath may hold several segments, built by SyncCommand as registrationFlow plus the target
     * path; query parameters come separately as a map.
     */
    @Identifier(identifier = 311993)
    @p("{syncPath}")
    PendingRequest<RegistrationFlow> syncFlow(@s(value = "syncPath", encoded = true) String syncPath,
                                              @i("uid") String uid, @i("Jws-Token") String jwsToken,
                                              @u Map<String, String> queryParams, @a SyncDTO params);
}
