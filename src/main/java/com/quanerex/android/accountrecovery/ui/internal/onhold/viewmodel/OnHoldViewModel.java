/*
 * View model for the on-hold screen. It keeps the OnHoldDataModel and an OnHoldTracker that it
 * creates itself as final fields. The constructor throws if dataModel or repository is null.
 */
package com.quanerex.android.accountrecovery.ui.internal.onhold.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.model.OnHoldDataModel;
import com.quanerex.android.accountrecovery.ui.internal.onhold.tracking.OnHoldTracker;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnHoldViewModel extends ViewModel {
    public final OnHoldDataModel dataModel;
    public final OnHoldTracker tracker;

    public OnHoldViewModel(OnHoldDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        // The tracker is created before the null checks run, so it exists even when the
        // constructor then throws.
        OnHoldTracker tracker = new OnHoldTracker();
        LandingUtils.checkNotNullParameter(dataModel, "dataModel");
        LandingUtils.checkNotNullParameter(repository, "repository");
        this.dataModel = dataModel;
        this.tracker = tracker;
        new MutableLiveData();
    }
}
