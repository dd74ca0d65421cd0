/*
 * Builds REST clients for the notifications and schedule APIs, creating a new client on each call
 * with the Flox converter. The class cannot be instantiated.
 */
package com.quanerex.android.notifications.services;

import static com.quanerex.android.notifications.misc.NotificationConstants.API.FRONTEND_BASE_URL;

import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.notifications.api.NotificationsAPI;
import com.quanerex.android.notifications.api.ScheduleAPI;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.RestClient;

public final class NotificationService {

    private static <S> S createService(final Class<S> serviceClass, final String baseUrl) {
        // The Flox converter is added before create, so the built service uses it to convert
        // request and response bodies.
        final RestClientBuilder builder = RestClient.builder(baseUrl);
        builder.addConverterFactory(FloxConverterFactory.createDefault());
        return builder.create(serviceClass);
    }

    private NotificationService() throws IllegalAccessException{
        // The constructor always throws, so even reflective instantiation fails.
        throw new IllegalAccessException("You shouldn't be trying to instantiate this");
    }

    public static NotificationsAPI getNotificationInterface(){
        return createService(NotificationsAPI.class, FRONTEND_BASE_URL);
    }

    /**
     * The base URL comes from the caller, unlike the notifications API, which always uses
     * FRONTEND_BASE_URL.
     */
    public static ScheduleAPI getScheduleInterface(final String baseUrl){
        return createService(ScheduleAPI.class, baseUrl);
    }
}
