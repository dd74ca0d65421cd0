/*
 * Saves a registration flow. After attestation, invoke PUTs the SyncDTO to the flow's save path
 * through saveFlow, and the handlers bound to identifier 311991 report the result. A validation
 * error still counts as success when its response body parses as a RegistrationFlow, so the
 * listener gets the server's flow back. Other errors go to onError with the HTTP status, and
 * network errors only release the listener. The command then unregisters from the bus.
 */
package com.quanerex.android.registration.core.networking;

import android.content.Context;

import com.quanerex.android.commons.serialization.GsonParser;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.dtos.SyncDTO;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.io.IOException;

import retrofit2.Response;

/**
 * RegisterUserCommand
 */
public final class RegisterUserCommand extends Command<RegistrationFlow, RegistrationApi, Integer> {

    public final String registrationFlow;
    public final SyncDTO syncDTO;

    public RegisterUserCommand(final Context context, final String requestedFlow, final SyncDTO
            syncData) {
        super(context);
        registrationFlow = requestedFlow;
        syncDTO = syncData;
    }

    @Subscribe(identifier = 311991)
    public void onSuccess(final Response<RegistrationFlow> flowsQ0) {
        succeed(flowsQ0.body());
        EventBus.unregister(this, requesterId);
    }

    @Subscribe(identifier = 311991)
    public void onFail(final RequestException e) {
        // Read once before branching, so each fail call reports the same status.
        final Integer statusCode = observable.statusCode(e);
        if (observable.isNetworkError(e)) {
            release();
        } else if (observable.isValidationError(e)) {
            try {
                // The response or its body may be missing; either case is reported as a failure
                // rather than parsed.
                if ((e.getResponse() != null) && (e.getResponse().body() != null)) {
                    // Reading the body with string() can throw IOException, which the catch below
                    // turns into a failure.
                    succeed(GsonParser.getInstance().fromJson(e.getResponse().body().string(), RegistrationFlow.class));
                } else {
                    fail("Could not get exception's response or body", statusCode, e);
                }
            } catch (final IOException exception) {
                fail("Error parsing response body for validation error", statusCode, exception);
            }
        } else {
            fail("Unexpected registration exception", statusCode, e);
        }
        EventBus.unregister(this, requesterId);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("RegisterUserCommand{");
        builder.append("registrationFlow='").append(registrationFlow).append('\'');
        builder.append(", syncDTO=").append(syncDTO);
        builder.append('}');
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final RegistrationApi getResult() {
        return observable.create(requesterId);
    }

    @Override
    public final void invoke(final RegistrationApi result, final String deviceFingerprintId,
                          final String jwsToken) {
        result.saveFlow(registrationFlow, deviceFingerprintId, jwsToken, syncDTO);
    }

    @Override
    public final RegistrationRestClient createObservable() {
        return new RegistrationRestClient();
    }

    @Override
    public final RetryCallback createRetryCallback() {
        // A limit of 1 leaves no retry. start raises the count to 2, so the first attestation
        // failure already sends the request, with the failure text as the token.
        return new RetryCallback(context, this, 1);
    }
}
