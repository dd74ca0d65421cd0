/*
 * Holds the timeout screen's data model alongside a TimeoutTracker that each view model creates
 * for itself. The constructor rejects a null data model before storing it, and both fields are
 * final, so they stay fixed for the view model's lifetime.
 */
package com.quanerex.android.accountrecovery.ui.internal.timeout.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.model.TimeoutDataModel;
import com.quanerex.android.accountrecovery.ui.internal.timeout.tracking.TimeoutTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Timeout viewmodel
 * @param dataModel data model
 */
public final class TimeoutViewModel extends ViewModel {

    public final TimeoutDataModel dataModel;
    public final TimeoutTracker tracking;

    public TimeoutViewModel(TimeoutDataModel dataModel) {
        TimeoutTracker tracking = new TimeoutTracker();
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        this.dataModel = dataModel;
        this.tracking = tracking;
        RecoveryType type = RecoveryType.SFA;
    }
}
