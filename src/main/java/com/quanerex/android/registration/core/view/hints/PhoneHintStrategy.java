/*
 * Builds a HintRequest that enables only phone number identifiers; email address identifiers are
 * not requested.
 */
package com.quanerex.android.registration.core.view.hints;


import com.google.android.gms.auth.api.credentials.HintRequest;

public final class PhoneHintStrategy extends HintStrategy {

    @Override
    public final HintRequest h() {
        return new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
    }
}
