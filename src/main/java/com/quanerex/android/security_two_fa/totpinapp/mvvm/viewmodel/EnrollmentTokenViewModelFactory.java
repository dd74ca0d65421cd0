/*
 * Holds the six dependencies of EnrollmentTokenViewModel and passes them, in the same order, to a
 * new view model on every create call.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

public final class EnrollmentTokenViewModelFactory implements ViewModelProvider.Factory {

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final DeviceIdProvider deviceIdProvider;

    public final SystemProperties systemProperties;

    /**
     * Handed to the view model, which sends its enrollment tracks through it.
     */
    public final com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender trackBuilder;

    public final FeatureCallback dispatchers;

    /**
     * Only enrollProcess and groupIdProvider are checked here. A null in any of the other four
     * passes through and is caught by the view model's constructor when create runs.
     */
    public EnrollmentTokenViewModelFactory(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, DeviceIdProvider deviceIdProvider2, SystemProperties systemProperties2, com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender hVar, FeatureCallback featureCallback) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        this.enrollProcess = enrollProcess2;
        this.groupIdProvider = groupIdProvider2;
        this.deviceIdProvider = deviceIdProvider2;
        this.systemProperties = systemProperties2;
        this.trackBuilder = hVar;
        this.dispatchers = featureCallback;
    }

    /**
     * The requested class is only null-checked and does not choose what is built. Each call
     * returns a fresh EnrollmentTokenViewModel, cast to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        return (T) new EnrollmentTokenViewModel(this.enrollProcess, this.groupIdProvider, this.deviceIdProvider, this.systemProperties, this.trackBuilder, this.dispatchers);
    }

}
