/*
 * Serves challenge and validation calls for the onboarding flow service. Each method wraps a
 * matching helper in NetworkingUtils.makeServiceCall on the IO dispatcher and passes the caller's
 * continuation along. It takes no adapter argument and uses the shared NetworkingUtils.instance
 * instead. getService turns that adapter into an OnboardingFlowService. postChallenge always uses
 * one helper and never checks challengeBody.
 */
package com.quanerex.android.remedy.data.source.remote;

import com.quanerex.android.remedy.core.networking.NetworkClientConfigurator;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.data.source.ChallengeDataSource;
import com.quanerex.android.remedy.data.source.ValidationDataSource;
import com.quanerex.android.remedy.data.source.remote.services.OnboardingFlowService;
import com.quanerex.android.remedy.dtos.ChallengeData;
import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class OuChallengeRemoteDataSource implements ChallengeDataSource, ValidationDataSource {
    public final CoroutineDispatcher dispatcher;
    /**
     * Field initializers run before the constructor body, so the adapter is captured from
     * NetworkingUtils.instance when the object is built; a later change to that static field is
     * not seen here.
     */
    public final NetworkClientConfigurator restAdapter = NetworkingUtils.instance;

    /**
     * Calls createClient on each use and casts the result, so createClient must return an
     * OnboardingFlowService; whether a fresh client is made each time depends on createClient.
     */
    public static final OnboardingFlowService getService(OuChallengeRemoteDataSource source) {
        return (OnboardingFlowService) source.restAdapter.createClient();
    }

    @Override
    public Object postValidation(Validation validation, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> OuChallengeRemoteDataSourcePostValidationKt.postValidationBody(this, validation, c), continuation);
    }

    @Override
    public Object postChallenge(ChallengeData challengeData, Continuation continuation) {
        // Unlike the Kyc and Remedy sources, it sends every challenge through one helper, with or
        // without a challengeBody.
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> OuChallengeRemoteDataSourcePostChallengeKt.postChallengeBody(this, challengeData, c), continuation);
    }

    @Override
    public Object getChallenge(ChallengeData challengeData, Continuation continuation) {
        return NetworkingUtils.makeServiceCall(this.dispatcher, c -> OuChallengeRemoteDataSourceGetChallengeKt.getChallengeBody(this, challengeData, c), continuation);
    }

    public OuChallengeRemoteDataSource() {
        this.dispatcher = Dispatchers.getIO();
    }
}
