package com.google.crypto.tink.integration.android;

import com.quanerex.android.mobile_cryptography.core.domain.model.DataToSign;

/**
 * A class merged by the code optimiser (not Tink's). Written: the no-argument form, whose
 * a(text) is the Signature header of the enrollment requests: the text signed with the device's
 * private key (SHA256withRSA, Base64).
 */
public final class a {

    public final String a(String text) {
        return com.facebook.appevents.h.i().sign(new DataToSign(text), null);
    }
}
