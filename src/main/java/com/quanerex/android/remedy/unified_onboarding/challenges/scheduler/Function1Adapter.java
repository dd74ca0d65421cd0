/*
 * Wraps a Kotlin Function1 so it can serve as an androidx Function, as Transformations.map needs;
 * apply hands each value straight to invoke and returns its result.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

/** Exposes a Kotlin function as a LiveData mapping function. */
public final class Function1Adapter implements Function {
    public final Function1 function;

    public Function1Adapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
