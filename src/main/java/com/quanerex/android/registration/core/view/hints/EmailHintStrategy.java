package com.quanerex.android.registration.core.view.hints;

import androidx.core.text.h;

import com.google.android.gms.auth.api.credentials.HintRequest;

public final class EmailHintStrategy extends h {

    @Override
    public final HintRequest h() {
        // Only email identifiers are enabled; phone numbers are not requested.
        return new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .build();
    }
}
