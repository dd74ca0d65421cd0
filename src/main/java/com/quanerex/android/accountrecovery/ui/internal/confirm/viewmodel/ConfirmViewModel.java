package com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel;

import androidx.camera.core.impl.utils.executor.h;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.model.ConfirmationDataModel;
import com.quanerex.android.accountrecovery.ui.internal.confirm.tracking.ConfirmTracker;
import com.quanerex.android.melidata.behaviour.TypedDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.m0;

/**
 * Holds the confirm screen data and its tracker, and launches the cancellation of the recovery
 * attempt.
 */
public final class ConfirmViewModel extends ViewModel {
    public final ConfirmationDataModel dataModel;
    public final TypedDelegate repository;
    public MutableLiveData uiState;

    public final ConfirmTracker tracker = new ConfirmTracker();

    public ConfirmViewModel(ConfirmationDataModel dataModel, TypedDelegate repository) {
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        LandingUtils.checkParameterNotNull(repository, "repository");
        this.dataModel = dataModel;
        this.repository = repository;
        // A fresh MutableLiveData has no value, so observers receive nothing until a state is
        // first set.
        this.uiState = new MutableLiveData();
    }

    public final void cancelRecoveryAttempt() {
        // Each call launches a separate coroutine, so calling this twice runs the cancel block
        // twice.
        LandingUtils.launch(h.E(this), m0.c, null, new ConfirmViewModel$cancelRecoveryAttempt$1(this, null), 2);
    }
}
