package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.camera.core.processing.i;
import androidx.lifecycle.c1;
import androidx.lifecycle.z0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

public final class QrErrorViewModelFactory implements c1 {

    public final EnrollProcess enrollProcess;

    public final SystemProperties systemProperties;

    public final GroupIdProvider groupIdProvider;

    public final FeatureCallback dispatchers;

    /**
     * Argument order is enrollProcess, systemProperties, groupIdProvider, dispatchers, unlike the
     * other factories. Only enrollProcess and groupIdProvider are checked here.
     */
    public QrErrorViewModelFactory(EnrollProcess enrollProcess2, SystemProperties systemProperties2, GroupIdProvider groupIdProvider2, FeatureCallback featureCallback) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        this.enrollProcess = enrollProcess2;
        this.systemProperties = systemProperties2;
        this.groupIdProvider = groupIdProvider2;
        this.dispatchers = featureCallback;
    }

    /**
     * modelClass is only null-checked. Each call returns a new QrErrorViewModel built from the
     * stored dependencies.
     */
    public z0 a(Class cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        return new QrErrorViewModel(this.enrollProcess, this.systemProperties, this.groupIdProvider, this.dispatchers);
    }

    public z0 b(Class cls, androidx.lifecycle.viewmodel.b bVar) {
        return i.a(this, cls, bVar);
    }
}
