package com.quanerex.android.restclient.adapter.bus.entity;

import okhttp3.Request;

import retrofit2.Call;

/**
 * Contains information about the internal pending request.
 * The client can use this object to inspect or cancel the request.
 */
public final class PendingRequest<ResponseType> {

    private final Call<ResponseType> call;

    public PendingRequest(final Call<ResponseType> call) {
        this.call = call;
    }

    /**
     * Compares by reference, so an equal but distinct Request instance gives false.
     */
    private boolean canYouHearMe(final Request request) {
        return this.getRequest() == request;
    }

    /**
     * Cancel this call.
     */
    public void cancel() {
        // A result arriving after cancellation is dropped, because ExecutorCallback checks
        // isCanceled before handling it.
        this.call.cancel();
    }

    /**
     * Returns the internal request
     */
    public Request getRequest() {
        return this.call.request();
    }

    /**
     * Returns true if this internal request has been canceled previously.
     */
    public boolean isCancelled() {
        return this.call.isCanceled();
    }

    /**
     * Returns true if this internal request has been executed previously.
     */
    public boolean isExecuted() {
        return this.call.isExecuted();
    }
}
