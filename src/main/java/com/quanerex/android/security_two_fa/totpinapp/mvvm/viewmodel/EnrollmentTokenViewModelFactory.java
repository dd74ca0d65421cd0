package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.camera.core.processing.i;
import androidx.lifecycle.c1;
import androidx.lifecycle.z0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

/**
 * Builds EnrollmentTokenViewModel with the six dependencies it was given.
 */
public final class EnrollmentTokenViewModelFactory implements c1 {

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final DeviceIdProvider deviceIdProvider;

    public final SystemProperties systemProperties;

    public final androidx.core.text.h trackBuilder;

    public final FeatureCallback dispatchers;

    /**
     * Only enrollProcess and groupIdProvider are checked here. A null deviceIdProvider,
     * systemProperties, trackBuilder or dispatchers fails later, when the view model constructor
     * runs.
     */
    public EnrollmentTokenViewModelFactory(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, DeviceIdProvider deviceIdProvider2, SystemProperties systemProperties2, androidx.core.text.h hVar, FeatureCallback featureCallback) {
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
     * modelClass is only null-checked. Every call returns a new EnrollmentTokenViewModel whatever
     * class is asked for.
     */
    public z0 a(Class cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        return new EnrollmentTokenViewModel(this.enrollProcess, this.groupIdProvider, this.deviceIdProvider, this.systemProperties, this.trackBuilder, this.dispatchers);
    }

    public z0 b(Class cls, androidx.lifecycle.viewmodel.b bVar) {
        return i.a(this, cls, bVar);
    }
}
