package com.quanerex.android.authentication.sso;

import android.content.Intent;

import com.quanerex.android.authentication.AuthenticationManager;

/**
 * A sibling app logged out: the session here ends too, and subscribers get the single logout
 * event.
 */
public final class SsoLogoutHandler implements SingleSignOnHandler {

    @Override
    public final void handle(Intent intent, String applicationPackage) {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        if (manager.isLoggedIn()) {
            manager.postSingleLogoutEvent();
        }
    }
}
