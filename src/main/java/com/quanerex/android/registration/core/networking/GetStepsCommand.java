/*
 * Requests a new registration flow. After attestation, invoke POSTs the flow name, uid header,
 * token and FlowParamsDTO through createFlow. The handlers share identifier 311990 with
 * createFlow's @Identifier, pass the response body to the listener on success, and unregister from
 * the bus after each outcome. RetryCallback is created with a limit of 3.
 */
package com.quanerex.android.registration.core.networking;

import android.content.Context;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import retrofit2.Response;

/**
 * GetStepsCommand
 */
public final class GetStepsCommand extends Command<RegistrationFlow, RegistrationApi, Integer> {

    public final String registrationFlow;
    public final FlowParamsDTO flowParamsDTO;

    public GetStepsCommand(final Context context, final String requestedFlow,
        final FlowParamsDTO flowParams) {
        super(context);
        registrationFlow = requestedFlow;
        flowParamsDTO = flowParams;
    }

    @Subscribe(identifier = 311990)
    public void onSuccess(final Response<RegistrationFlow> flowsQ0) {
        succeed(flowsQ0.body());
        // Unregistering after succeed keeps a later event for this requesterId from reaching a
        // command whose listener is already null.
        EventBus.unregister(this, requesterId);
    }

    /**
     * When observable.isNetworkError(e) holds, the listener is released without onError; otherwise it gets the
     * status from observable.statusCode(e). Either way this command unregisters.
     */
    @Subscribe(identifier = 311990)
    public void onFail(final RequestException e) {
        if (observable.isNetworkError(e)) {
            release();
        } else {
            fail("Unexpected error getting steps", observable.statusCode(e), e);
        }
        EventBus.unregister(this, requesterId);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("GetStepsCommand{");
        builder.append("registrationFlow=").append(registrationFlow);
        builder.append(", flowParamsDTO=").append(flowParamsDTO);
        builder.append('}');
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final RegistrationApi getResult() {
        // Uses the same requesterId under which RetryCallback registers this command and the
        // handlers unregister it.
        return observable.create(requesterId);
    }

    @Override
    public final void invoke(final RegistrationApi api, final String xUid, final String jwsToken) {
        // xUid is the command's uniqueId. jwsToken is the attestation result, or the failure text
        // once retries run out, as RetryCallback passes them.
        api.createFlow(registrationFlow, xUid, jwsToken, flowParamsDTO);
    }

    @Override
    public final RegistrationRestClient createObservable() {
        return new RegistrationRestClient();
    }

    @Override
    public final RetryCallback createRetryCallback() {
        // A limit of 3 stays 3, but start first raises the count to 2, so at most two attestation
        // requests are made.
        return new RetryCallback(context, this, 3);
    }
}
