/*
 * In-memory copy of a response whose body is read fully into a Buffer, so RetryInterceptor can
 * replay it until expiresAt, given in epoch milliseconds.
 */
package com.quanerex.android.restclient.interceptor.retry;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public final class CachedResponse {

    public final Buffer body;
    public final long contentLength;
    public final MediaType contentType;
    public final long expiresAt;
    public final Response response;

    // Reads and closes the body of the given response so it can be replayed later.
    public CachedResponse(Response response, int retryAfter) throws IOException {
        this.response = response;
        // Retry-After seconds become a millisecond deadline; with retryAfter 15 it lies 15000 ms
        // after now, and the long multiplication keeps large values from overflowing int.
        this.expiresAt = System.currentTimeMillis() + (retryAfter * 1000L);
        try (ResponseBody responseBodyOrNull = response.body()) {
            if (responseBodyOrNull == null) {
                this.body = new Buffer();
                this.contentLength = 0L;
                this.contentType = null;
            } else {
                Buffer buffer = new Buffer();
                buffer.write(responseBodyOrNull.source().readByteString());
                this.body = buffer;
                // The stored length is what the body reported, which OkHttp gives as -1 when
                // unknown, not the number of bytes read.
                this.contentLength = responseBodyOrNull.contentLength();
                this.contentType = responseBodyOrNull.contentType();
            }
        }
    }

    public Response toResponse() {
        // Each call wraps a clone of the buffer, so reading one replay leaves the cached bytes for
        // the next; status and headers come from the stored response.
        return this.response.newBuilder().body(ResponseBody.create(this.contentType, this.contentLength, this.body.clone())).build();
    }
}
