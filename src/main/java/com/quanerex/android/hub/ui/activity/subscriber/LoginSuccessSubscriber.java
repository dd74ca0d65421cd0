/*
 * Reacts to dispatched login events for the hub orchestrator screen. When a bundle's event_type is
 * login_success, onEvent takes one of two paths. It either ends a pending registration by
 * redirecting to login and finishing with a result, or opens a /close link built from the
 * orchestrator's own intent data. The listener must be the HubOrchestratorActivity, and its view
 * model flag creatingRegistration chooses between the two paths.
 */
package com.quanerex.android.hub.ui.activity.subscriber;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.hub.ui.activity.HubOrchestratorActivity;
import com.quanerex.android.hub.ui.viewmodel.HubOrchestratorViewModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoginSuccessSubscriber implements Subscriber {

    public final HubOrchestratorListener listener;

    public LoginSuccessSubscriber(HubOrchestratorListener listener) {
        LandingUtils.checkParameterNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        String eventTypes = com.facebook.appevents.suggestedevents.a.x(bundle.getString("event_type"));
        // Any other event type is ignored.
        if (LandingUtils.equalsNullSafe(eventTypes, "login_success")) {
            // The cast throws ClassCastException if the listener is any other
            // HubOrchestratorListener.
            HubOrchestratorActivity hubOrchestratorActivity = (HubOrchestratorActivity) listener;
            HubOrchestratorViewModel hubOrchestratorViewModel = hubOrchestratorActivity.hubOrchestratorViewModel;
            if (hubOrchestratorViewModel != null) {
                if (hubOrchestratorViewModel.creatingRegistration) {
                    hubOrchestratorActivity.redirectToLogin();
                    // The view model is read again after redirectToLogin, before the flag is
                    // cleared, so a later login_success takes the /close path.
                    HubOrchestratorViewModel hubOrchestratorViewModel2 = hubOrchestratorActivity.hubOrchestratorViewModel;
                    if (hubOrchestratorViewModel2 != null) {
                        hubOrchestratorViewModel2.creatingRegistration = false;
                        hubOrchestratorActivity.finishWithResult();
                        return;
                    } else {
                        // An uninitialized view model ends in a thrown exception rather than a
                        // silent return.
                        LandingUtils.throwUninitialized("hubOrchestratorViewModel");
                        throw null;
                    }
                }
                Intent intent = hubOrchestratorActivity.getIntent();
                LandingUtils.checkNotNullValue(intent, "intent");
                // The contextual value comes from resolveContextual on the activity's launch
                // intent.
                String str = hubOrchestratorActivity.resolveContextual(intent);
                Uri link = intent.getData();
                // The /close URI is built on the base (scheme and host) of the orchestrator's
                // link, with the resolved contextual value as a query parameter.
                Uri uriBuild = new Uri.Builder().scheme(link.getScheme()).authority(link.getAuthority()).path("/close").appendQueryParameter("contextual", str).build();
                Intent safeIntent = new SafeIntent(hubOrchestratorActivity, uriBuild);
                // Intent.FLAG_ACTIVITY_CLEAR_TOP
                safeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The /close screen opens with zero enter and exit animations. With CLEAR_TOP, any
                // activities above a running instance of the target are closed.
                hubOrchestratorActivity.startActivity(safeIntent, ActivityOptions.makeCustomAnimation(hubOrchestratorActivity, 0, 0).toBundle());
            } else {
                LandingUtils.throwUninitialized("hubOrchestratorViewModel");
                throw null;
            }
        }
    }

    @Override
    public final Class engineClass() {
        // Selects ThreadedDispatchEngine as this subscriber's engine; threadMode below pairs it
        // with ThreadMode.CALLER.
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
