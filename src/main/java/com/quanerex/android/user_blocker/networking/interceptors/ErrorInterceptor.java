package com.quanerex.android.user_blocker.networking.interceptors;

import com.quanerex.android.portable_widget.core.networking.exceptions.NoConnectivityException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A server that cannot be reached (unknown host, refused connection) fails the call as
 * NoConnectivityException, which ErrorResponse reports as a CONNECTION_ERROR.
 */
public final class ErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (UnknownHostException | ConnectException e) {
            throw new NoConnectivityException();
        }
    }
}
