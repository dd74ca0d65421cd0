package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.camera.core.processing.i;
import androidx.lifecycle.c1;
import androidx.lifecycle.z0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

public final class QrEnrollmentViewModelFactory implements c1 {

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final SystemProperties systemProperties;

    /**
     * systemProperties is not checked here. A null fails when QrEnrollmentViewModel's constructor
     * checks it.
     */
    public QrEnrollmentViewModelFactory(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, SystemProperties systemProperties2) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        this.enrollProcess = enrollProcess2;
        this.groupIdProvider = groupIdProvider2;
        this.systemProperties = systemProperties2;
    }

    /**
     * modelClass is only null-checked. Each call returns a new QrEnrollmentViewModel.
     */
    public z0 a(Class cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        return new QrEnrollmentViewModel(this.enrollProcess, this.groupIdProvider, this.systemProperties);
    }

    public z0 b(Class cls, androidx.lifecycle.viewmodel.b bVar) {
        return i.a(this, cls, bVar);
    }
}
