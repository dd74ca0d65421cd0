/*
 * Sends a flow update to a path taken from targetPath. After attestation, invoke splits targetPath
 * into its path, which is appended to the flow name, and its query parameters, then PUTs the
 * SyncDTO through syncFlow. The handlers on identifier 311993 handle outcomes like
 * RegisterUserCommand's: a validation error whose body parses as a RegistrationFlow is returned as
 * success, other errors go to onError with the status, and network errors only release the
 * listener. The command then unregisters from the bus.
 */
package com.quanerex.android.registration.core.networking;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.commons.serialization.GsonParser;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.dtos.SyncDTO;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Response;

public final class SyncCommand extends Command<RegistrationFlow, RegistrationApi, Integer> {

    public final String registrationFlow;
    public final String targetPath;
    public final SyncDTO syncDTO;

    public SyncCommand(final Context context, final String requestedFlow, final String targetPath,
        final SyncDTO updateData) {
        super(context);
        registrationFlow = requestedFlow;
        this.targetPath = targetPath;
        syncDTO = updateData;
    }

    @Subscribe(identifier = 311993)
    public void onSuccess(final Response<RegistrationFlow> flowsQ0) {
        succeed(flowsQ0.body());
        EventBus.unregister(this, requesterId);
    }

    @Subscribe(identifier = 311993)
    public void onFail(final RequestException e) {
        final Integer statusCode = observable.statusCode(e);
        if (observable.isNetworkError(e)) {
            release();
        } else if (observable.isValidationError(e)) {
            try {
                if ((e.getResponse() != null) && (e.getResponse().body() != null)) {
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
        final StringBuilder builder = new StringBuilder("SyncCommand{");
        builder.append("registrationFlow='").append(registrationFlow).append('\'');
        builder.append(", targetPath='").append(targetPath).append('\'');
        builder.append(", syncDTO=").append(syncDTO);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final void invoke(final RegistrationApi result, final String xUid, final String jwsToken) {
        // Flow name and path are joined with no separator: "flowA" and "/steps/2?x=1" give
        // "flowA/steps/2", and x=1 is sent separately as a query parameter.
        final String syncPath = registrationFlow + uriPathOf(Uri.parse(targetPath));
        result.syncFlow(syncPath, xUid, jwsToken, queryParamsOf(targetPath), syncDTO);
    }

    private String uriPathOf(final Uri targetUri) {
        final String path = targetUri.getPath();
        // Opaque URIs such as "mailto:x" have no path, so only the flow name is used.
        return path == null ? "" : path;
    }

    /**
     * Collects each query parameter of targetPath into a map. The map is empty when there are no
     * parameters or the URI is not hierarchical.
     */
    private HashMap<String, String> queryParamsOf(final String targetPath) {
        final HashMap<String, String> queryParams = new HashMap<>();
        final Uri targetUri = Uri.parse(targetPath);
        Set<String> paramNames = null;
        try {
            paramNames = targetUri.getQueryParameterNames();
        } catch (final UnsupportedOperationException e) {
            // thrown for non-hierarchical URIs; no query params then
        }

        if (paramNames != null) {
            // The name set holds each name once, and getQueryParameter returns the first value, so
            // "?a=1&a=2" gives a=1.
            for (final String param : paramNames) {
                final String value = targetUri.getQueryParameter(param);
                // Names with no value found are skipped, which keeps null values out of the map
                // sent through @QueryMap.
                if (value != null) {
                    queryParams.put(param, value);
                }
            }
        }
        return queryParams;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final RegistrationApi getResult() {
        // Same requesterId as the bus registration in RetryCallback and the unregister calls in
        // the handlers.
        return observable.create(requesterId);
    }

    @Override
    public final RegistrationRestClient createObservable() {
        return new RegistrationRestClient();
    }

    @Override
    public final RetryCallback createRetryCallback() {
        // A limit of 1 means the first attestation failure already sends the request, with the
        // failure text as the token.
        return new RetryCallback(context, this, 1);
    }
}
