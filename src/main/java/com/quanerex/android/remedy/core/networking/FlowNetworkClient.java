package com.quanerex.android.remedy.core.networking;

import com.quanerex.android.registration.core.model.mapping.steps.StepConfig;
import com.quanerex.android.remedy.data.source.remote.services.RemedyChallengeService;

public final class FlowNetworkClient extends NetworkClientConfigurator {

    public static final StepConfig config = new StepConfig(null, 26);
    public RemedyChallengeService service;

    /**
     * This class has no init, so service stays null until other code assigns it.
     */
    @Override
    public final Object createClient() {
        return this.service;
    }

}
