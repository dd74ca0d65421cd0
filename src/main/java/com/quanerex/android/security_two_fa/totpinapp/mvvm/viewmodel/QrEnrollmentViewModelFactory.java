/*
 * Keeps the three dependencies of QrEnrollmentViewModel and builds a fresh one from them on every
 * create call, whatever class is requested.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

public final class QrEnrollmentViewModelFactory implements ViewModelProvider.Factory {

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final SystemProperties systemProperties;

    /**
     * systemProperties is not checked here. A null is caught by the view model's constructor when
     * create runs.
     */
    public QrEnrollmentViewModelFactory(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, SystemProperties systemProperties2) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        this.enrollProcess = enrollProcess2;
        this.groupIdProvider = groupIdProvider2;
        this.systemProperties = systemProperties2;
    }

    /**
     * modelClass is only null-checked, and the result is cast to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        return (T) new QrEnrollmentViewModel(this.enrollProcess, this.groupIdProvider, this.systemProperties);
    }

}
