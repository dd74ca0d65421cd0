package com.quanerex.android.restclient.adapter.bus.internal;

import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * A {@link CallAdapter} implementation which executes the call synchronously.
 * <p>
 * This call adapter takes care of the possible error cases by checking if the request
 * has been successfully completed. If yes, then the body of the response is unwrapped for further usage.
 * If not or if there was an exception then a new {@link RequestException} is wrapped and thrown
 * to the caller.
 */
public final class BodyCallAdapter implements CallAdapter {

    public final Type responseType;

    public BodyCallAdapter(final Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public final Object adapt(final Call call) {
        try {
            final retrofit2.Response retrofitResponse = call.execute();
            if (!retrofitResponse.isSuccessful()) {
                // The error body is attached to the raw response, so the RequestException carries
                // the server's error payload.
                final Response response = retrofitResponse.raw().newBuilder().body(retrofitResponse.errorBody()).build();
                throw new RequestException(response);
            }
            // A successful response without a body makes requireNonNull throw
            // NullPointerException, which the catch below wraps into a RequestException.
            return Objects.requireNonNull(retrofitResponse.body());
        } catch (final IOException | RuntimeException e) {
            // A RequestException thrown above passes through unchanged instead of being wrapped
            // again.
            throw ((e instanceof RequestException) ? ((RequestException) e) : new RequestException(call.request(), e));
        }
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
