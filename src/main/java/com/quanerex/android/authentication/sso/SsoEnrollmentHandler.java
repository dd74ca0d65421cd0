package com.quanerex.android.authentication.sso;

import android.content.Intent;

import com.quanerex.android.authentication.AuthenticationManager;

/**
 * A sibling app enrolled the shared session: the secret key it sends is kept here as well.
 */
public final class SsoEnrollmentHandler implements SingleSignOnHandler {

    @Override
    public final void handle(Intent intent, String applicationPackage) {
        byte[] secretKey = intent.getByteArrayExtra("secret_key");
        if (secretKey != null) {
            AuthenticationManager.getInstance().saveSecretKey(secretKey);
        }
    }
}
