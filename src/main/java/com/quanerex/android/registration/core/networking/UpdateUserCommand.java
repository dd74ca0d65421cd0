/*
 * Sends an update for one registration flow step and turns the reply into a result. invoke calls
 * updateFlow on the client with the flow, hash, requester class and sync body. Both subscribed
 * handlers report through succeed or fail and then unregister this command from the EventBus under
 * requesterId. getResult asks the inherited observable to create the stream for requesterId.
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

public final class UpdateUserCommand extends Command {

    public final String registrationFlow;
    public final SyncDTO syncDto;

    public UpdateUserCommand(final Context context, final String registrationFlow, final SyncDTO syncDto) {
        super(context);
        this.registrationFlow = registrationFlow;
        this.syncDto = syncDto;
    }

    /**
     * The client must be a RegistrationApi; any other type throws ClassCastException at this cast.
     */
    @Override
    public final void invoke(final Object client, final String hash, final String requesterClazz) {
        ((RegistrationApi) client).updateFlow(registrationFlow, hash, requesterClazz, syncDto);
    }

    @Override
    public final RegistrationRestClient createObservable() {
        return new RegistrationRestClient();
    }

    @Override
    public final RetryCallback createRetryCallback() {
        return new RetryCallback(context, this, 1);
    }

    @Subscribe(identifier = 311992)
    public void onFail(final RequestException e) {
        // Read before branching so every fail call below carries the same status code.
        Integer errorCode = observable.statusCode(e);

        if (observable.isNetworkError(e)) {
            release();

        } else if (observable.isValidationError(e)) {
            try {
                if (e.getResponse() != null && e.getResponse().body() != null) {
                    succeed(GsonParser.getInstance().fromJson(e.getResponse().body().string(), RegistrationFlow.class));
                } else {
                    fail("Could not get exception's response or body", errorCode, e);
                }

            } catch (IOException ex) {
                fail("Error parsing response body for validation error", errorCode, ex);
            }

        } else {
            fail("Unexpected exception updating user", errorCode, e);
        }
        // Runs after every branch, including the network-error release and a caught IOException.
        EventBus.unregister(this, requesterId);
    }

    @Subscribe(identifier = 311992)
    public void onSuccess(final Response<RegistrationFlow> response) {
        succeed(response.body());
        EventBus.unregister(this, requesterId);
    }

    @Override
    public final Object getResult() {
        return observable.create(requesterId);
    }

    @Override
    public String toString() {
        return "UpdateUserCommand{" +
                "registrationFlow='" + registrationFlow + '\'' +
                ", syncDTO=" + syncDto +
                '}';
    }
}
