/*
 * Keeps four dependencies and hands them to a new QrErrorViewModel on every create call.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;

public final class QrErrorViewModelFactory implements ViewModelProvider.Factory {

    public final EnrollProcess enrollProcess;

    public final SystemProperties systemProperties;

    public final GroupIdProvider groupIdProvider;

    public final FeatureCallback dispatchers;

    /**
     * Only enrollProcess and groupIdProvider are null-checked. systemProperties and dispatchers
     * are stored as given.
     */
    public QrErrorViewModelFactory(EnrollProcess enrollProcess2, SystemProperties systemProperties2, GroupIdProvider groupIdProvider2, FeatureCallback featureCallback) {
        Intrinsics.checkNotNullParameter(enrollProcess2, "enrollProcess");
        Intrinsics.checkNotNullParameter(groupIdProvider2, "groupIdProvider");
        this.enrollProcess = enrollProcess2;
        this.systemProperties = systemProperties2;
        this.groupIdProvider = groupIdProvider2;
        this.dispatchers = featureCallback;
    }

    /**
     * Takes a raw Class and returns a plain ViewModel, so no cast is needed. The class argument is
     * only null-checked, and a QrErrorViewModel is always returned.
     */
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new QrErrorViewModel(this.enrollProcess, this.systemProperties, this.groupIdProvider, this.dispatchers);
    }
}
