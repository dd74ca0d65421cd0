package com.quanerex.android.uicomponents.resourceprovider.builder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspending helpers for the resource builders.
 *
 */
public abstract class ResourceBuilderKt {

    /**
     * Loads the resource of the given builder, suspending until the result or the error arrives.
     *
     * @return the loaded resource.
     */
    public static final Object getSuspending(BuilderBase $this$getSuspending, Continuation continuation) {
        SafeContinuation cancellableContinuationImpl;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Bridges the callback-based load to a suspending call: both callbacks resume this one
        // continuation.
        cancellableContinuationImpl = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        ResumeOnSuccess executeBuilderKt$geSuspending$2$1 = new ResumeOnSuccess(cancellableContinuationImpl);
        ResumeOnError executeBuilderKt$geSuspending$2$2 = new ResumeOnError(cancellableContinuationImpl);
        ((ResourceBuilder)$this$getSuspending).load(executeBuilderKt$geSuspending$2$1, executeBuilderKt$geSuspending$2$2);
        // Returns the value at once if a callback already ran; otherwise returns
        // COROUTINE_SUSPENDED and the caller suspends.
        Object object = cancellableContinuationImpl.getOrThrow();
        return object;
    }
}
