package com.quanerex.android.registration.core.networking;

import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;

/**
 * The registration API's client for one command: its requests carry the command's requester id,
 * so the bus hands each answer back to that command, and it reads the bus's failures for the
 * commands. The tree names no base URL for the registration API; this one is this build's choice.
 */
public final class RegistrationRestClient {

    public static final String BASE_URL = "https://api.quanerex.com/registration/";

    public RegistrationApi create(final RequesterId requesterId) {
        final RestClientBuilder builder = RestClient.builder(BASE_URL);
        builder.headers.put(RequesterId.class, requesterId);
        builder.addConverterFactory(ResponseConverterFactory.createGson());
        builder.addCallAdapterFactory(new BusCallAdapterFactory());
        return builder.create(RegistrationApi.class);
    }

    /** The HTTP status of the failure, or null when no response came (a network error). */
    public Integer statusCode(final RequestException e) {
        return e.getResponse() == null ? null : e.getResponse().code();
    }

    public boolean isNetworkError(final RequestException e) {
        return e.getResponse() == null;
    }

    /** A 400 answer carries the flow with the server's validation errors in its body. */
    public boolean isValidationError(final RequestException e) {
        return e.getResponse() != null && e.getResponse().code() == 400;
    }
}
