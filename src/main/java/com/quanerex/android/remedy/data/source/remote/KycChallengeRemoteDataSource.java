/*
 * Serves challenge and validation calls through the abuse-prevention service. Each method wraps a
 * matching helper in NetworkingUtils.makeServiceCall on the IO dispatcher and passes the caller's
 * continuation along. Each helper receives this object, and with it the service. postChallenge
 * picks between two helpers depending on whether challengeData.challengeBody is null.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient;
import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.ChallengeDataSource;
import com.quanerex.android.remedy.data.source.ValidationDataSource;
import com.quanerex.android.remedy.data.source.remote.services.ChallengeApiService;
import com.quanerex.android.remedy.dtos.ChallengeData;
import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class KycChallengeRemoteDataSource implements ChallengeDataSource, ValidationDataSource {
    public final CoroutineDispatcher dispatcher;
    public final ChallengeApiService service;

    public KycChallengeRemoteDataSource(NetworkClientConfigurator mRestAdapter) {
        // The adapter must be an AbusePreventionNetworkClient; any other NetworkClientConfigurator
        // makes this cast throw ClassCastException when the object is built.
        this.service = ((AbusePreventionNetworkClient) mRestAdapter).abusePreventionService;
        // All three calls share this dispatcher, so network work runs off the caller's thread.
        this.dispatcher = Dispatchers.getIO();
    }

    @Override
    public Object getChallenge(ChallengeData challengeData, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycChallengeRemoteDataSourceGetChallengeKt.getChallenge(this, challengeData, c), continuation);
    }

    @Override
    public Object postValidation(Validation validation, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycChallengeRemoteDataSourcePostValidationKt.postValidation(this, validation, c), continuation);
    }

    @Override
    public Object postChallenge(ChallengeData challengeData, Continuation continuation) {
        // A null challengeBody goes to postChallengeMultiple; any non-null body goes to
        // postChallenge. Both run through the same makeServiceCall and dispatcher.
        return challengeData.challengeBody == null ? NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycChallengeRemoteDataSourcePostChallengeMultipleKt.postChallengeMultiple(this, challengeData, c), continuation) : NetworkingUtils.makeServiceCall(this.dispatcher, c -> KycChallengeRemoteDataSourcePostChallengeKt.postChallenge(this, challengeData, c), continuation);
    }
}
