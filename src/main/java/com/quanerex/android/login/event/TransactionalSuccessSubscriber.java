/*
 * Dispatcher subscriber that unpacks a transaction result Bundle and reports it to a
 * TransactionResultListener, either as success with a grant code and optional authorization or as
 * a cancellation.
 */
package com.quanerex.android.login.event;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.login.AuthorizationInformation;
import com.quanerex.android.login.listeners.TransactionResultListener;

public final class TransactionalSuccessSubscriber implements Subscriber {

    public final TransactionResultListener listener;

    public TransactionalSuccessSubscriber(TransactionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle bundle) {
        // Calling equals on the literal keeps a missing event_type from throwing; anything other
        // than transactional_success, including absence, counts as a cancellation.
        if ("transactional_success".equals((String) bundle.get("event_type"))) {
            String grantCode = bundle.getString("grant_code");
            String authorizationType = bundle.getString("authorization_type");
            String authorizationToken = bundle.getString("authorization_token");

            AuthorizationInformation authorization = null;
            // Authorization is built only when both type and token are present; otherwise the
            // listener gets null, while grantCode is passed through even if it is absent.
            if (authorizationType != null && authorizationToken != null) {
                authorization = new AuthorizationInformation(authorizationType, authorizationToken);
            }

            listener.onTransactionSuccess(grantCode, authorization);
        } else {
            listener.onTransactionCancelled();
        }
    }
}
