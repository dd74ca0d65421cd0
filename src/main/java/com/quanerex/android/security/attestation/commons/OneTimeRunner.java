/*
 * Runs a suspending block at most once per instance. The flag is set before the block starts, so a
 * later call returns Unit without running it, even while the first run is still suspended or after
 * it threw.
 */
package com.quanerex.android.security.attestation.commons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class OneTimeRunner {
    public boolean hasRun = false;

    public final Object runOnce(Function1 function1, Continuation continuation) {
        if (!this.hasRun) {
            this.hasRun = true;
            Object invoke = function1.invoke(continuation);
            // Passing the suspension marker up lets the caller's coroutine suspend; any other
            // result of the block is replaced by Unit.
            if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return invoke;
            }
        }
        return Unit.INSTANCE;
    }
}
