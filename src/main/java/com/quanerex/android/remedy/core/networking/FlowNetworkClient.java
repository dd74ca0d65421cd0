/*
 * Client configurator that exposes a RemedyChallengeService through createClient; the field is
 * null until something assigns it.
 */
package com.quanerex.android.remedy.core.networking;

import com.quanerex.android.remedy.data.source.remote.services.RemedyChallengeService;

public final class FlowNetworkClient extends NetworkClientConfigurator {

    public RemedyChallengeService service;

    @Override
    public final Object createClient() {
        return this.service;
    }

}
