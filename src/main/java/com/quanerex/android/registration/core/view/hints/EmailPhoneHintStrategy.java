/*
 * Builds a HintRequest that enables both email address and phone number identifiers in one
 * request.
 */
package com.quanerex.android.registration.core.view.hints;


import com.google.android.gms.auth.api.credentials.HintRequest;

public final class EmailPhoneHintStrategy extends HintStrategy {

    @Override
    public final HintRequest h() {
        return new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .setPhoneNumberIdentifierSupported(true)
                .build();
    }
}
