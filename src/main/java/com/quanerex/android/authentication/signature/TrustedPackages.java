/*
 * Exposes TRUSTED_PACKAGE_NAMES, a constant Set-typed field initialised from two package-name
 * strings.
 */
package com.quanerex.android.authentication.signature;

import java.util.Set;

public abstract class TrustedPackages {
    public static final Set TRUSTED_PACKAGE_NAMES = com.facebook.appevents.integrity.a.N(new String[]{"com.quanerex",
            "com.mercadopago.wallet"});
}
