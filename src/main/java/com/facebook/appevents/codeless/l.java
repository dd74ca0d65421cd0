package com.facebook.appevents.codeless;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). The members written
 * so far hand on to Kotlin and kotlinx functions; the app's own members (i, k, s, t, v, w...) are
 * still to be added by their owners.
 */
public final class l {

    /** {@code CoroutineScope(context)} */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** {@code scope.cancel()} */
    public static void g(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** The end of {@code use { }}: closes, keeping the first failure. */
    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
