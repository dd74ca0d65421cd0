package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.StringResourcesManager;

/**
 * Creates the QR cancel view model: the role that the optimiser had merged into the account
 * recovery ConfirmViewModelFactory as its type 5.
 */
public final class QrCancelViewModelFactory implements ViewModelProvider.Factory {
    public final Object firstDependency;
    public final Object secondDependency;

    /**
     * Only this constructor null-checks its argument. The first dependency here is always the
     * shared StringResourcesManager instance.
     */
    public QrCancelViewModelFactory(GroupIdProvider groupIdProvider) {
        StringResourcesManager stringResourcesManager = StringResourcesManager.instance;
        Intrinsics.checkNotNullParameter(groupIdProvider, "groupIdProvider");
        this.firstDependency = stringResourcesManager;
        this.secondDependency = groupIdProvider;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return new QrCancelViewModel((StringResourcesManager) this.firstDependency,
                (GroupIdProvider) this.secondDependency);
    }
}
