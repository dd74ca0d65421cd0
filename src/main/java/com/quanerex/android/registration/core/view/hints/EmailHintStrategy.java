/*
 * Builds a Play services HintRequest that enables only email address identifiers; phone number
 * identifiers are not requested.
 */
package com.quanerex.android.registration.core.view.hints;


import com.google.android.gms.auth.api.credentials.HintRequest;

public final class EmailHintStrategy extends HintStrategy {

    @Override
    public final HintRequest h() {
        return new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .build();
    }
}
