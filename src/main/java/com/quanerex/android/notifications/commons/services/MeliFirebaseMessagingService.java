/*
 * Handles Firebase Cloud Messaging callbacks and passes both incoming messages and refreshed
 * registration tokens to the shared Providers singleton, together with the application context.
 * Each handler first checks its argument and the context for null, then delegates without doing
 * any work of its own.
 */
package com.quanerex.android.notifications.commons.services;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications.commons.providers.Providers;

public final class MeliFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LandingUtils.checkParameterNotNull(message, "message");
        Providers providers = Providers.INSTANCE;
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        // Decoding and displaying the message is left entirely to Providers, so this service stays
        // stateless.
        providers.processRemoteMessage(applicationContext, message);
    }

    @Override
    public void onNewToken(String token) {
        LandingUtils.checkParameterNotNull(token, "token");
        Providers providers = Providers.INSTANCE;
        Context applicationContext = getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        // Firebase calls this whenever the registration token changes, so the device is registered
        // again under the new token.
        providers.registerDevice(applicationContext, token);
    }
}
