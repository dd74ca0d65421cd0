/*
 * Three singleton security types, each a Function1 that maps an Android Context to the
 * CryptoHandler used for data at rest. Both Aes128Gcm and Aes256Gcm build a ContextCryptoHandler
 * from the context, while Unsecure returns a PassThroughCryptoHandler.
 */
package com.quanerex.android.local.storage.catalog;

import android.content.Context;
import com.quanerex.android.local.storage.io.ContextCryptoHandler;
import com.quanerex.android.local.storage.io.CryptoHandler;
import com.quanerex.android.local.storage.io.PassThroughCryptoHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.jvm.functions.Function1;

/**
 *  [SecurityType] identifies the way this data is encrypted at rest
 *  inside the storage.
 */
public abstract class SecurityType implements Function1 {

    public static final class Aes128Gcm extends SecurityType {
        public static final Aes128Gcm INSTANCE = new Aes128Gcm();

        // Function1 entry point
        @Override
        public final Object invoke(Object o) {
            // Any argument that is not a Context raises ClassCastException here before the typed
            // overload runs.
            return invoke((Context) o);
        }

        public CryptoHandler invoke(Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            // The result is built the same way as Aes256Gcm's, from the given context alone.
            return new ContextCryptoHandler(context);
        }
    }

    public static final class Aes256Gcm extends SecurityType {
        public static final Aes256Gcm INSTANCE = new Aes256Gcm();

        // Function1 entry point
        @Override
        public final Object invoke(Object o) {
            return invoke((Context) o);
        }

        public CryptoHandler invoke(Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            return new ContextCryptoHandler(context);
        }
    }

    public static final class Unsecure extends SecurityType {
        public static final Unsecure INSTANCE = new Unsecure();

        // Function1 entry point
        @Override
        public final Object invoke(Object o) {
            return invoke((Context) o);
        }

        public CryptoHandler invoke(Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            // The context is required to be non-null even though the handler does not receive it.
            return new PassThroughCryptoHandler();
        }
    }
}
