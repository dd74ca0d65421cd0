/*
 * Fetches the congrats response for KycData through the abuse-prevention service. It wraps a
 * helper in NetworkingUtils.makeServiceCall on the IO dispatcher, and the helper receives this
 * object, with its service.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient;
import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.CongratsDataSource;
import com.quanerex.android.remedy.data.source.remote.services.ChallengeApiService;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class KycCongratsRemoteDataSource implements CongratsDataSource {
    public final CoroutineDispatcher dispatcher;
    public final ChallengeApiService service;

    public KycCongratsRemoteDataSource(NetworkClientConfigurator mRestAdapter) {
        // Requires the adapter to be an AbusePreventionNetworkClient; another
        // NetworkClientConfigurator fails the cast with ClassCastException at construction.
        this.service = ((AbusePreventionNetworkClient) mRestAdapter).abusePreventionService;
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public Object getCongratsResponse(KycData kycData, Continuation continuation) {
        // The caller's continuation goes to makeServiceCall, not to the helper; the helper gets
        // the continuation that makeServiceCall supplies to the lambda.
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycCongratsRemoteDataSourceGetCongratsResponseKt.getCongratsResponse(this, kycData, c), continuation);
    }
}
