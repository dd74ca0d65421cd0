/*
 * Holds the state of the confirm screen: the confirmation data, the remote data source and a
 * confirm tracker, all set when the model is built. The click listener reads the deeplinks,
 * tracking info and tracker from here. cancelRecoveryAttempt hands the whole model to a helper in
 * the same package.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.accountrecovery.data.Resource;
import com.quanerex.android.accountrecovery.data.model.RecoveryCancelResponse;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.model.ConfirmationDataModel;
import com.quanerex.android.accountrecovery.ui.internal.confirm.tracking.ConfirmTracker;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ConfirmViewModel extends ViewModel {
    public final ConfirmationDataModel dataModel;
    public final AccountRecoveryRemoteDataSource repository;
    /**
     * Not final, and starts with no value. It carries Resource values wrapping a
     * RecoveryCancelResponse for observers.
     */
    public MutableLiveData<Resource<RecoveryCancelResponse>> uiState;

    /**
     * Each view model builds its own tracker instance.
     */
    public final ConfirmTracker tracker = new ConfirmTracker();

    public ConfirmViewModel(ConfirmationDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        LandingUtils.checkParameterNotNull(repository, "repository");
        this.dataModel = dataModel;
        this.repository = repository;
        this.uiState = new MutableLiveData<>();
    }

    public final void cancelRecoveryAttempt() {
        // Each call launches a separate coroutine in the view model's scope, so calling this twice
        // runs the cancel block twice.
        ConfirmViewModelCancelRecoveryAttemptKt.cancelRecoveryAttempt(this);
    }
}
