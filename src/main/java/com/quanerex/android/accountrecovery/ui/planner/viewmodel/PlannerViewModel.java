/*
 * Holds the planner's data model and remote data source, and sends the recovery update for the
 * current challenge. updateRecovery picks a request type from the recovery type and launches the
 * matching call on an IO coroutine in the view model's scope, so the work is cancelled when the
 * view model is cleared. The two LiveData fields are typed for attempt-status and next-challenge
 * resources and start with no value.
 */
package com.quanerex.android.accountrecovery.ui.planner.viewmodel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.accountrecovery.data.Resource;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse;
import com.quanerex.android.accountrecovery.data.model.PlannerDataModel;
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest;
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

/**
 * ViewModel for the challenge planner screen.
 */
public final class PlannerViewModel extends ViewModel {
  public final PlannerDataModel dataModel;

  public final AccountRecoveryRemoteDataSource repository;

  public MutableLiveData<Resource<RecoveryAttemptStatusResponse>> recoveryAttempt;

  public MutableLiveData<Resource<NextChallengeResponse>> challengeUpdate;

  public PlannerViewModel(PlannerDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
    super();

    // Both arguments are checked before any field is set, so a null fails construction.
    LandingUtils.checkParameterNotNull(dataModel, "dataModel");

    LandingUtils.checkParameterNotNull(repository, "repository");

    this.dataModel = dataModel;

    this.repository = repository;

    this.recoveryAttempt = new MutableLiveData<>();

    this.challengeUpdate = new MutableLiveData<>();
  }

  /**
   * Sends the recovery update, using the attempt API when the email is being changed.
   */
  public final void updateRecovery() {
    PlannerDataModel dataModel = this.dataModel;

    // CHANGE_EMAIL goes through the attempt request, which also carries the transaction and user
    // ids. Any other type, null included, sends only the challenge name and transaction code.
    if(dataModel.recoveryType == RecoveryType.CHANGE_EMAIL) {
      // challengeId is sent as its enum constant name, so it must be non-null or name() throws
      // before anything is launched.
      UpdateRecoveryAttemptRequest request = new UpdateRecoveryAttemptRequest(dataModel.transactionId, dataModel.userId, dataModel.challengeId.name(), dataModel.transactionCode);

      LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null,
              (scope, continuation) -> PlannerViewModelUpdateRecoveryKt.updateRecoveryAttemptNewApi(this, request, (Continuation) continuation), 2);
    } else {
      RecoveryUpdateRequest request = new RecoveryUpdateRequest(dataModel.challengeId.name(), new RecoveryUpdateRequest.DataUpdate(dataModel.transactionCode));

      LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null,
              (scope, continuation) -> PlannerViewModelUpdateRecoveryKt.updateRecoveryOldApi(this, request, (Continuation) continuation), 2);
    }
  }
}
