package com.quanerex.android.accountrecovery.ui.orchestrator;

import com.quanerex.android.accountrecovery.data.Resource;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.accountrecovery.data.model.OrchestratorDataModel;
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Orchestrator viewmodel
 *
 * @param dataModel data model
 * @param repository orchestrator repository
 */
public final class OrchestratorViewModel extends ViewModel {

    public final OrchestratorDataModel dataModel;
    public final AccountRecoveryRemoteDataSource repository;
    public MutableLiveData<Resource<NextChallengeResponse>> state;

    /**
     * Rejects null arguments before assigning them. state starts as a new MutableLiveData on each construction,
     * so nothing carries over between view models.
     */
    public OrchestratorViewModel(OrchestratorDataModel dataModel, AccountRecoveryRemoteDataSource repository) {
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        LandingUtils.checkParameterNotNull(repository, "repository");
        this.dataModel = dataModel;
        this.repository = repository;
        this.state = new MutableLiveData<>();
    }
}
