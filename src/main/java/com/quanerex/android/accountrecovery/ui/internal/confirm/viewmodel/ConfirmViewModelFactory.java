/*
 * Builds one of five view models from a data model and a remote data source, picking the kind by
 * which constructor was called. Every constructor takes a different data model type alongside an
 * AccountRecoveryRemoteDataSource, so Java overload resolution on the first argument's static type
 * fixes factoryType, and create later switches on it. For example, passing an OnHoldDataModel sets
 * factoryType to 1, and create then returns an OnHoldViewModel built from the same two objects.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel;

import androidx.camera.core.processing.i;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.accountrecovery.data.model.ConfirmationDataModel;
import com.quanerex.android.accountrecovery.data.model.LandingDataModel;
import com.quanerex.android.accountrecovery.data.model.OnHoldDataModel;
import com.quanerex.android.accountrecovery.data.model.OrchestratorDataModel;
import com.quanerex.android.accountrecovery.data.model.PlannerDataModel;
import com.quanerex.android.accountrecovery.ui.landing.viewmodel.LandingViewModel;
import com.quanerex.android.accountrecovery.ui.internal.onhold.viewmodel.OnHoldViewModel;
import com.quanerex.android.accountrecovery.ui.orchestrator.OrchestratorViewModel;
import com.quanerex.android.accountrecovery.ui.planner.viewmodel.PlannerViewModel;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/** Creates the view model selected by the constructor that was used. */
public final class ConfirmViewModelFactory implements ViewModelProvider.Factory {
    /**
     * factoryType alone decides what create returns: 0 confirm, 1 on hold, 2 landing, 3
     * orchestrator, 4 planner (the QR cancel role stands in QrCancelViewModelFactory). The dependencies are stored as Object and cast back in
     * create, so each constructor must store the pair its case casts to.
     */
    public final int factoryType;
    /**
     * Holds the data model, typed as Object so all five constructors can share one field.
     */
    public final Object firstDependency;
    /**
     * Holds the remote data source in every case.
     */
    public final Object secondDependency;

    /**
     * Because there are five overloads, a bare null first argument with no cast would not compile,
     * since the call would be ambiguous.
     */
    public ConfirmViewModelFactory(ConfirmationDataModel confirmationDataModel, AccountRecoveryRemoteDataSource delegate) {
        this.factoryType = 0;
        this.firstDependency = confirmationDataModel;
        this.secondDependency = delegate;
    }

    public ConfirmViewModelFactory(OnHoldDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        this.factoryType = 1;
        this.firstDependency = dataModel;
        this.secondDependency = repository;
    }

    public ConfirmViewModelFactory(LandingDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        this.factoryType = 2;
        this.firstDependency = dataModel;
        this.secondDependency = repository;
    }

    public ConfirmViewModelFactory(OrchestratorDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        this.factoryType = 3;
        this.firstDependency = dataModel;
        this.secondDependency = repository;
    }

    public ConfirmViewModelFactory(PlannerDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        this.factoryType = 4;
        this.firstDependency = dataModel;
        this.secondDependency = repository;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class modelClass) {
        // modelClass is checked but never used to choose the result, so the caller must ask for
        // the class matching the constructor used. A factory built with a LandingDataModel returns
        // a LandingViewModel whatever class is requested.
        LandingUtils.checkParameterNotNull(modelClass, "modelClass");
        switch (this.factoryType) {
            case 0:
                return new ConfirmViewModel((ConfirmationDataModel) this.firstDependency,
                        (AccountRecoveryRemoteDataSource) this.secondDependency);
            case 1:
                return new OnHoldViewModel((OnHoldDataModel) this.firstDependency,
                        (AccountRecoveryRemoteDataSource) this.secondDependency);
            case 2:
                return new LandingViewModel((LandingDataModel) this.firstDependency,
                        (AccountRecoveryRemoteDataSource) this.secondDependency);
            case 3:
                return new OrchestratorViewModel((OrchestratorDataModel) this.firstDependency,
                        (AccountRecoveryRemoteDataSource) this.secondDependency);
            // Any factoryType other than 0 to 3 lands here, but the only constructor that sets a
            // value outside that range is the planner one, which sets 4.
            default:
                return new PlannerViewModel((PlannerDataModel) this.firstDependency,
                        (AccountRecoveryRemoteDataSource) this.secondDependency);
        }
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The two-argument create hands this factory, the requested class and the extras to i.a,
        // and returns its result directly.
        return i.a(this, modelClass, extras);
    }
}
