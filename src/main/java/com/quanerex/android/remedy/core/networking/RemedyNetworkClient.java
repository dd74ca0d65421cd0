/*
 * Client configurator exposing an OnboardingFlowService field, which stays null until assigned.
 */
package com.quanerex.android.remedy.core.networking;

import com.quanerex.android.remedy.data.source.remote.services.OnboardingFlowService;

public final class RemedyNetworkClient extends NetworkClientConfigurator {

    @Override
    public final Object createClient() {
        return service;
    }

    public OnboardingFlowService service;

}
