/*
 * Backs the landing screen. It holds the screen's data model, a remote data source and a fresh
 * LandingTracking, starts the recovery attempt request, and sends landing view, start and dismiss
 * analytics. createRecoveryAttempt picks the request type and API helper by recoveryType and hands
 * the work to a coroutine on the view model's scope. Two LiveData fields are typed for
 * Resource-wrapped attempt-status and next-challenge responses.
 */
package com.quanerex.android.accountrecovery.ui.landing.viewmodel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.commons.ui.tracking.BaseRecoveryTracker;
import com.quanerex.android.accountrecovery.data.Resource;
import com.quanerex.android.accountrecovery.data.enum_.LandingDismissType;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.LandingDataModel;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest;
import com.quanerex.android.accountrecovery.data.model.tracker.LandingDataTrack;
import com.quanerex.android.accountrecovery.ui.landing.tracking.LandingTracking;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

/**
 * Landing viewmodel
 * @param dataModel data model
 * @param repository repository
 */
public final class LandingViewModel extends ViewModel {

    public final LandingDataModel dataModel;
    public final AccountRecoveryRemoteDataSource repository;
    public final LandingTracking tracking;
    /**
     * Holds the attempt status response wrapped in Resource. The field is not final, so it can be
     * replaced after construction.
     */
    public MutableLiveData<Resource<RecoveryAttemptStatusResponse>> attemptState;
    /**
     * Typed for the next challenge response, also wrapped in Resource and also reassignable.
     */
    public MutableLiveData<Resource<NextChallengeResponse>> dismissState;

    /**
     * Both dependencies must be non-null. attemptState and dismissState start as new MutableLiveData instances
     * for every view model.
     */
    public LandingViewModel(LandingDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        LandingTracking tracking = new LandingTracking();
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        LandingUtils.checkParameterNotNull(repository, "repository");
        this.dataModel = dataModel;
        this.repository = repository;
        this.tracking = tracking;
        this.attemptState = new MutableLiveData<>();
        this.dismissState = new MutableLiveData<>();
    }

    public final void createRecoveryAttempt() {
        LandingDataModel landingDataModel = this.dataModel;
        // CHANGE_EMAIL sends transactionId and userId through the newer API helper. Every other
        // type sends only transactionId, with the fixed string "ML", through the older helper.
        if (landingDataModel.recoveryType == RecoveryType.CHANGE_EMAIL) {
            CreateRecoveryAttemptRequest request = new CreateRecoveryAttemptRequest(landingDataModel.transactionId, landingDataModel.userId);
            // Both branches start the work asynchronously on Dispatchers.IO and return without waiting for
            // the result.
            LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (scope, continuation) -> LandingViewModelCreateRecoveryAttemptNewApiKt.createRecoveryAttemptNewApi(this, request, (Continuation) continuation), 2);
            return;
        }
        RecoveryAttemptCreationRequest request2 = new RecoveryAttemptCreationRequest("ML", landingDataModel.transactionId);
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (scope, continuation) -> LandingViewModelCreateRecoveryOldApiKt.createRecoveryOldApi(this, request2, (Continuation) continuation), 2);
    }

    /**
     * Sends a view under the landing path with an empty action. dataTrack comes from the caller,
     * and a null one fails at d().
     */
    public final void trackView(LandingDataTrack dataTrack) {
        tracking.sendView(tracking.buildPath("landing", ""), dataTrack.d());
    }

    /**
     * Uses the same path root as trackView, but with the start action and sent as an event.
     */
    public final void trackStart(LandingDataTrack dataTrack) {
        tracking.sendEvent(tracking.buildPath("landing", "start"), dataTrack.d());
    }

    /**
     * Unlike trackView and trackStart, this builds its own payload from the data model's
     * transactionId, userId and recoveryType plus the dismiss type, so callers pass only the type.
     */
    public final void trackDismiss(LandingDismissType landingDismissType) {
        LandingUtils.checkParameterNotNull(landingDismissType, "dismissType");
        BaseRecoveryTracker recoveryTracker = this.tracking;
        LandingDataModel landingDataModel = this.dataModel;
        RecoveryDataTrack dataTrack = new LandingDataTrack(landingDataModel.transactionId, landingDataModel.userId, landingDataModel.recoveryType, landingDismissType);
        Objects.requireNonNull(recoveryTracker);
        // Sent as an event under the landing path with the dismiss action.
        recoveryTracker.sendEvent(recoveryTracker.buildPath("landing", "dismiss"), dataTrack.d());
    }
}
