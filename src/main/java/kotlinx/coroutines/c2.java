package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The optimiser's short name for the timeout functions: {@code d} is {@code withTimeout}. */
public final class c2 {

    public static <T> Object d(long timeMillis, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
            Continuation<? super T> continuation) {
        return TimeoutKt.withTimeout(timeMillis, block, continuation);
    }
}
