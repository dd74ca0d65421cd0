package com.quanerex.android.addresses.core.framework.flox.events.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin no-argument function to RunnableSerializable. Each run call invokes the function
 * once.
 */
public final class RunnableSerializableKt$programmaticEventData$1 implements RunnableSerializable {
    public final Function0<Unit> $action;

    public RunnableSerializableKt$programmaticEventData$1(Function0<Unit> action) {
        this.$action = action;
    }

    @Override
    public void run() {
        this.$action.invoke();
    }
}
