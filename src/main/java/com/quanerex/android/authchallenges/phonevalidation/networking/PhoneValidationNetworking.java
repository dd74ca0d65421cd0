/*
 * Builds the PhoneValidationService client on first request and hands back the same cached
 * instance afterwards. The client is configured once, with a fixed base URL, equal timeouts and a
 * converter factory, and later calls skip all configuration.
 */
package com.quanerex.android.authchallenges.phonevalidation.networking;

import com.quanerex.android.authchallenges.phonevalidation.data.service.PhoneValidationService;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.concurrent.TimeUnit;

public final class PhoneValidationNetworking {

    /** The service, once built. */
    private Object a_3;

    /**
     * Only the first call, while the field is null, runs the builder; every later call returns the
     * stored object cast to the service type.
     */
    public final PhoneValidationService getPhoneValidationService() {
        // The service is created lazily and cached in the field.
        if (this.a_3 == null) {
            RestClientBuilder builder = RestClient.builder("https://api.shop.example/");
            // Connect, read and write each get a 5-second limit, so a stalled phase of a request
            // fails after about 5 seconds.
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(5L, TimeUnit.SECONDS);
            builder.writeTimeout(5L, TimeUnit.SECONDS);
            // Request bodies and responses are converted by the factory registered here.
            builder.addConverterFactory(FloxConverterFactory.createDefault());
            this.a_3 = builder.create(PhoneValidationService.class);
        }
        Object service = this.a_3;
        LandingUtils.checkNotNull(service);
        return (PhoneValidationService) service;
    }
}
