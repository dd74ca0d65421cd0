/*
 * An OkHttp interceptor that lets a single request override its connect, read and write timeouts
 * through the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers. Each header that is present
 * is parsed as milliseconds, removed from the outgoing request and applied to the chain. Each
 * header that is absent keeps the chain's current value.
 */
package com.quanerex.android.portable_widget.core.networking.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that allows to change timeout configurations.
 */
public final class TimeoutInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // These defaults come from the chain, so a request without override headers proceeds with
        // unchanged timeouts.
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        final Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();
        final String customConnectTimeout = request.header("CONNECT_TIMEOUT");
        if (customConnectTimeout != null) {
            // A value such as "5000" gives a 5 second connect timeout. A non-numeric value makes
            // parseInt throw NumberFormatException, which fails the call.
            connectTimeout = Integer.parseInt(customConnectTimeout);
            // The header is removed so this control value does not go out with the request.
            newRequest.removeHeader("CONNECT_TIMEOUT");
        }
        final String customReadTimeout = request.header("READ_TIMEOUT");
        if (customReadTimeout != null) {
            readTimeout = Integer.parseInt(customReadTimeout);
            newRequest.removeHeader("READ_TIMEOUT");
        }
        final String customWriteTimeout = request.header("WRITE_TIMEOUT");
        if (customWriteTimeout != null) {
            writeTimeout = Integer.parseInt(customWriteTimeout);
            newRequest.removeHeader("WRITE_TIMEOUT");
        }
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(newRequest.build());
    }
}
