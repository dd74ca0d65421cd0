/*
 * Turns dispatcher event bundles into ReauthResultListener calls. A bundle whose event_type is
 * transactional_success hands its authorization_token to onTokenReceived. Every other bundle
 * reports onFailure. The subscriber declares the CALLER thread mode on the ThreadedDispatchEngine.
 */
package com.quanerex.android.security.native_reauth.ui.utils;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TransactionEventListener implements Subscriber {
    public final ReauthResultListener resultListener;

    public TransactionEventListener(ReauthResultListener resultListener) {
        LandingUtils.checkParameterNotNull(resultListener, "listener");
        this.resultListener = resultListener;
    }

    @Override // com.quanerex.android.commons.data.dispatcher.Subscriber
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // Any bundle not tagged transactional_success ends in onFailure, including one that has no
        // event_type at all.
        if (LandingUtils.equalsNullSafe("transactional_success", bundle.getString("event_type"))) {
            String string = bundle.getString("grant_code");
            bundle.getString("authorization_type");
            String string2 = bundle.getString("authorization_token");
            // Bundle.getString gives null for a missing key, so a success bundle without
            // authorization_token passes null to onTokenReceived unchecked.
            resultListener.onTokenReceived(string2);
            return;
        }
        this.resultListener.onFailure();
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }
}
