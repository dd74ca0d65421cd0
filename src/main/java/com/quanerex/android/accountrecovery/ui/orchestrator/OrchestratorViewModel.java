package com.quanerex.android.accountrecovery.ui.orchestrator;

import androidx.lifecycle.f0;
import androidx.lifecycle.z0;

import com.quanerex.android.accountrecovery.data.model.OrchestratorDataModel;
import com.quanerex.android.melidata.behaviour.TypedDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Orchestrator viewmodel
 *
 * @param dataModel data model
 * @param repository orchestrator repository
 */
public final class OrchestratorViewModel extends z0 {

    public final OrchestratorDataModel dataModel;
    public final TypedDelegate repository;
    public f0 state;

    /**
     * Rejects null arguments before assigning them. state starts as a new f0 on each construction,
     * so nothing carries over between view models.
     */
    public OrchestratorViewModel(OrchestratorDataModel dataModel, TypedDelegate repository) {
        LandingUtils.checkParameterNotNull(dataModel, "dataModel");
        LandingUtils.checkParameterNotNull(repository, "repository");
        this.dataModel = dataModel;
        this.repository = repository;
        this.state = new f0();
    }
}
