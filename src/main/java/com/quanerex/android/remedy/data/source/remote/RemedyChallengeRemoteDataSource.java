/*
 * Serves challenge and validation calls through the service held by a FlowNetworkClient. Each
 * method wraps a matching helper in NetworkingUtils.makeServiceCall on the IO dispatcher and
 * passes the caller's continuation along. Each helper receives this object, and with it the
 * service. postChallenge picks between two helpers depending on whether
 * challengeData.challengeBody is null.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.FlowNetworkClient;
import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.ChallengeDataSource;
import com.quanerex.android.remedy.data.source.ValidationDataSource;
import com.quanerex.android.remedy.data.source.remote.services.RemedyChallengeService;
import com.quanerex.android.remedy.dtos.ChallengeData;
import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RemedyChallengeRemoteDataSource implements ChallengeDataSource, ValidationDataSource {
    public final CoroutineDispatcher dispatcher;
    public final RemedyChallengeService service;

    public RemedyChallengeRemoteDataSource(NetworkClientConfigurator mRestAdapter) {
        // The adapter must be a FlowNetworkClient; any other NetworkClientConfigurator makes this
        // cast throw ClassCastException at construction.
        this.service = ((FlowNetworkClient) mRestAdapter).service;
        // Shared by all three calls, so every request is dispatched to the IO pool rather than run
        // on the caller's thread.
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public Object postChallenge(ChallengeData challengeData, Continuation continuation) {
        // A null challengeBody is sent by postChallengeMultipleBody; a non-null one by
        // postChallengeBody. Both are wrapped the same way, so only the request shape differs.
        return challengeData.challengeBody == null ? NetworkingUtils.makeServiceCall(this.dispatcher, c -> RemedyChallengeRemoteDataSourcePostChallengeMultipleKt.postChallengeMultipleBody(this, challengeData, c), continuation) : NetworkingUtils.makeServiceCall(this.dispatcher, c -> RemedyChallengeRemoteDataSourcePostChallengeKt.postChallengeBody(this, challengeData, c), continuation);
    }

    @Override
    public Object postValidation(Validation validation, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> RemedyChallengeRemoteDataSourcePostValidationKt.postValidationBody(this, validation, c), continuation);
    }

    @Override
    public Object getChallenge(ChallengeData challengeData, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> RemedyChallengeRemoteDataSourceGetChallengeKt.getChallengeBody(this, challengeData, c), continuation);
    }
}
