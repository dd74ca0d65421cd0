/*
 * Fetches the landing response for KycData through the abuse-prevention service. It wraps a helper
 * in NetworkingUtils.makeServiceCall on the IO dispatcher, and the helper receives this object,
 * with its service.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient;
import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.LandingDataSource;
import com.quanerex.android.remedy.data.source.remote.services.ChallengeApiService;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class KycLandingRemoteDataSource implements LandingDataSource {
    public final CoroutineDispatcher dispatcher;
    public final ChallengeApiService service;

    public KycLandingRemoteDataSource(NetworkClientConfigurator mRestAdapter) {
        // Requires the adapter to be an AbusePreventionNetworkClient; another
        // NetworkClientConfigurator fails the cast with ClassCastException at construction.
        this.service = ((AbusePreventionNetworkClient) mRestAdapter).abusePreventionService;
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public Object getLandingResponse(KycData kycData, Continuation continuation) {
        // The method is getLandingResponse, but the helper it calls is getLandingResponseBody; the
        // lambda's continuation comes from makeServiceCall.
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycLandingRemoteDataSourceGetLandingResponseKt.getLandingResponseBody(this, kycData, c), continuation);
    }
}
