/*
 * Runs a suspending retry block under a 10,000 ms limit through kotlinx withTimeout, which cancels
 * the block and throws TimeoutCancellationException once the limit passes.
 */
package com.quanerex.android.security_two_fa.faceauth.utils;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.TimeoutKt;

public final class Retry {
    public static Object execute(Retry retry, Function1 function1, Continuation continuation) {
        // The Retry argument is only null-checked; the block is built from function1 and fixed
        // constants.
        Objects.requireNonNull(retry);
        return TimeoutKt.withTimeout(10000L, new Retry$execute$2(1, function1, 100L, null), continuation);
    }
}
