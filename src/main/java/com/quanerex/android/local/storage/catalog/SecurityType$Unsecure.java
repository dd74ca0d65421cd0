package com.quanerex.android.local.storage.catalog;

import android.content.Context;

import com.quanerex.android.local.storage.io.CryptoHandler;
import com.quanerex.android.local.storage.io.PassThroughCryptoHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Singleton whose handler is a PassThroughCryptoHandler and does not use the context.
 */
public final class SecurityType$Unsecure extends SecurityType {
    public static final SecurityType$Unsecure INSTANCE = new SecurityType$Unsecure();

    // Function1 entry point
    @Override
    public final Object invoke(Object o) {
        return invoke((Context) o);
    }

    public CryptoHandler invoke(Context context) {
        // The context must be non-null even though the handler does not use it.
        LandingUtils.checkParameterNotNull(context, "context");
        return new PassThroughCryptoHandler();
    }
}
