package com.quanerex.android.local.storage.catalog;

import android.content.Context;

import com.quanerex.android.local.storage.io.ContextCryptoHandler;
import com.quanerex.android.local.storage.io.CryptoHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Singleton that builds a ContextCryptoHandler from the given Context.
 */
public final class SecurityType$Aes128Gcm extends SecurityType {
    public static final SecurityType$Aes128Gcm INSTANCE = new SecurityType$Aes128Gcm();

    // Function1 entry point
    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a Context.
        return invoke((Context) o);
    }

    public CryptoHandler invoke(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new ContextCryptoHandler(context);
    }
}
