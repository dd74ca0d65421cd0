/*
 * Lazily builds the ChallengeApiService for the abuse-prevention endpoints. It uses the shared
 * configurator setup plus an AbusePreventionInterceptor, and createClient returns that service.
 */
package com.quanerex.android.remedy.core.networking;

import android.content.Context;

import com.quanerex.android.remedy.core.networking.interceptors.AbusePreventionInterceptor;
import com.quanerex.android.remedy.data.source.remote.services.ChallengeApiService;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

public final class AbusePreventionNetworkClient extends NetworkClientConfigurator {

    public ChallengeApiService abusePreventionService;

    public final void init(Context context, String baseUrl) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Only the first call builds the service; later calls, even with a different baseUrl, are
        // ignored.
        if (this.abusePreventionService == null) {
            RestClientBuilder builder = RestClient.builder(baseUrl);
            this.configureClient(builder, context);
            // Added after configureClient, so this interceptor comes after whatever that shared
            // setup registered.
            builder.addInterceptor(new AbusePreventionInterceptor(context));
            this.abusePreventionService = builder.create(ChallengeApiService.class);
        }
    }

    @Override
    public final Object createClient() {
        // Returns null until init has run.
        return this.abusePreventionService;
    }
}
