/*
 * Applies an SSO login intent: it stores any secret_key bytes, reads a Session extra, and sets its
 * access token from the envelope whose application package equals the requesting one. When a
 * session is present, it saves it, attempts enrollment, and broadcasts it over EventBus,
 * Dispatcher2 and DispatcherRegistry. Tracking runs in every case and records whether a session
 * arrived.
 */
package com.quanerex.android.authentication.sso;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.quanerex.android.authentication.AccessTokenEnvelope;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SingleSignOnEvent;
import com.quanerex.android.authentication.tracking.SsoTracker;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class SsoLoginHandler implements SingleSignOnHandler {
    public final SsoTracker tracker = new SsoTracker();

    @Override
    public final void handle(Intent intent, String applicationPackage) {
        // The secret key is handled apart from the session, so it is stored even when the session
        // extra is absent or of another type.
        byte[] byteArrayExtra = intent.getByteArrayExtra("secret_key");
        if (byteArrayExtra != null) {
            AuthenticationManager.getInstance().saveSecretKey(byteArrayExtra);
        }
        Serializable serializableExtra = intent.getSerializableExtra("session");
        // A missing extra and one of another type both become null, which keeps the cast below
        // from throwing ClassCastException.
        if (!(serializableExtra instanceof Session)) {
            serializableExtra = null;
        }
        Session session = (Session) serializableExtra;
        if (session != null) {
            List<AccessTokenEnvelope> accessTokenEnvelopes = session.getAccessTokenEnvelopes();
            String accessToken = null;
            if (accessTokenEnvelopes != null) {
                List<AccessTokenEnvelope> envelopes = accessTokenEnvelopes;
                // An empty list is treated like a null one: no lookup happens and the token stays
                // null.
                if (envelopes.isEmpty()) {
                    envelopes = null;
                }
                if (envelopes != null) {
                    // Pick the envelope issued for the requesting application package.
                    AccessTokenEnvelope accessTokenEnvelope = null;
                    // The first match wins, and any later envelope for the same package is
                    // ignored.
                    Iterator<AccessTokenEnvelope> it = envelopes.iterator();
                    while (it.hasNext()) {
                        AccessTokenEnvelope candidate = it.next();
                        if (Objects.equals(candidate.getApplicationPackage(), applicationPackage)) {
                            accessTokenEnvelope = candidate;
                            break;
                        }
                    }
                    if (accessTokenEnvelope != null) {
                        accessToken = accessTokenEnvelope.getAccessToken();
                    }
                }
            }
            // Runs whenever a session exists. With no list, an empty list or no matching envelope,
            // the session is left with a null access token.
            session.setAccessToken(accessToken);
        }
        boolean hasSession = session != null;
        String name = SsoLoginHandler.class.getName();
        AuthenticationManager instance = AuthenticationManager.getInstance();
        Logger2.debug(instance);
        if (session != null) {
            // Persisting comes first, ahead of enrollment and the three notifications below.
            instance.saveSession(session);
            instance.maybeEnroll(session);
            EventBus.getDefault().post(new SingleSignOnEvent(session));
            Dispatcher2.dispatch("auth_sso", new Bundle());
            // This bundle carries the session itself under login_post_sso_event_action, whereas
            // the auth_sso dispatch above sends an empty Bundle.
            DispatcherRegistry.INSTANCE.publish("auth_event_topic",
                    BundleKt.bundleOf(new Pair<>("login_post_sso_event_action", session)));
        }
        // Tracking also runs without a session, passing false and a null user id. name is this
        // handler's fully qualified class name.
        this.tracker.trackResult(hasSession, name, session != null ? session.getUserId() : null);
    }
}
