/*
 * Retrofit callback that hands each outcome of an enqueued call to the presenter of the given
 * RemediesActionHelper. The outcome is tagged with the request id chosen at creation, so the
 * presenter can tell which call answered.
 */
package com.quanerex.android.remedies.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.APIResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback implements Callback {
    public final RemediesActionHelper helper;

    public final int requestId;

    @Override
    public final void onFailure(final Call call, final Throwable error) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(error, "t");
        this.helper.presenter.onFailure(error, this.requestId);
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(response, "response");
        // Retrofit reports HTTP error statuses here, not in onFailure, with a null body and
        // errorBody set, so the presenter has to check the code.
        this.helper.presenter.onApiResult((APIResult) response.body(), this.requestId, response.code(), response.errorBody());
    }

    public ApiCallback(final RemediesActionHelper helper, final int requestId) {
        this.helper = helper;
        this.requestId = requestId;
    }
}
