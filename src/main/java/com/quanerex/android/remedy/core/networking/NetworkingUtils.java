/*
 * Shared RemedyNetworkClient plus a helper that runs a service call on a given coroutine
 * dispatcher.
 */
package com.quanerex.android.remedy.core.networking;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class NetworkingUtils {

    public static final RemedyNetworkClient instance = new RemedyNetworkClient();

    public static final Object makeServiceCall(CoroutineDispatcher scope, Function1 block, Continuation continuation) {
        // Wraps the block in a NetworkingUtils$makeServiceCall$2 and passes it, with the
        // dispatcher and the caller's continuation, to LandingUtils.runWithContext, returning
        // whatever that returns.
        return LandingUtils.runWithContext(scope, new NetworkingUtils$makeServiceCall$2(block, null), continuation);
    }
}
