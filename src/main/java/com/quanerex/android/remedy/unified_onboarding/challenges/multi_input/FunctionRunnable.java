/*
 * Adapts a Kotlin Function0 to a Java Runnable; run invokes the function exactly once for every
 * kind, so kind only records which caller built the instance and changes no behaviour.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin function; {@code kind} tells which caller created it.
 */
public final class FunctionRunnable implements Runnable {

    public final int kind;
    public final Function0<Unit> function;

    public FunctionRunnable(Function0<Unit> function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                function.invoke();
                return;
            default:
                function.invoke();
                return;
        }
    }
}
