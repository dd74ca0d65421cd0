/*
 * View model for the congrats screen. It keeps the CongratsDataModel it was built with and a
 * CongratsTracker that it creates itself, and exposes both as final fields. The constructor throws
 * if dataModel is null.
 */
package com.quanerex.android.accountrecovery.ui.internal.congrats.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.model.CongratsDataModel;
import com.quanerex.android.accountrecovery.ui.internal.congrats.tracking.CongratsTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CongratsViewModel extends ViewModel {
    public final CongratsDataModel dataModel;
    public final CongratsTracker tracker;

    public CongratsViewModel(CongratsDataModel dataModel) {
        // The tracker is created before the null check, so a call with a null dataModel still
        // builds one before it throws.
        CongratsTracker tracker = new CongratsTracker();
        LandingUtils.checkNotNullParameter(dataModel, "dataModel");
        this.dataModel = dataModel;
        this.tracker = tracker;
    }
}
