/*
 * Lazily builds a ChallengeUploadService that uses the shared client configuration. Its connect,
 * read and write timeouts are each set to five minutes.
 */
package com.quanerex.android.remedy.core.networking;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.data.source.remote.services.ChallengeUploadService;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.concurrent.TimeUnit;

public final class TimeoutNetworkClient extends NetworkClientConfigurator {

    public ChallengeUploadService service;

    public final void init(Context context, String baseUrl) {

        LandingUtils.checkParameterNotNull(context, "context");
        // Builds the service only once; later calls with another baseUrl keep the first service.
        if (this.service == null) {
            RestClientBuilder builder = RestClient.builder(baseUrl);
            this.configureClient(builder, context);
            // Set after configureClient, so these five-minute timeouts are applied after the
            // shared configuration.
            builder.connectTimeout((long) 5, TimeUnit.MINUTES);
            builder.readTimeout((long) 5, TimeUnit.MINUTES);
            builder.writeTimeout((long) 5, TimeUnit.MINUTES);

            this.service = builder.create(ChallengeUploadService.class);
        }
    }

    @Override
    public final Object createClient() {
        return this.service;
    }
}
