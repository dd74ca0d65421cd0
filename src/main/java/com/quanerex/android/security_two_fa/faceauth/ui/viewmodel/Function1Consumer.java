/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so a lambda can go where a consumer is expected.
 * The constructor stores the function and an integer that picks a switch branch in accept. Each
 * branch passes the function to LandingUtils.checkParameterNotNull, calls invoke with the emitted
 * value and drops whatever the function returns.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class Function1Consumer implements Consumer {
    /**
     * Branch selector: 0, 1 and 2 have their own cases and any other value takes the default
     * branch, with the same effect.
     */
    public final int classId;
    public final Function1 function;

    public Function1Consumer(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }

    // Every variant forwards the value to the wrapped function.
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0: {
                Function1 function = this.function;
                LandingUtils.checkParameterNotNull(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 1: {
                Function1 function = this.function;
                LandingUtils.checkParameterNotNull(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                Function1 function = this.function;
                LandingUtils.checkParameterNotNull(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                Function1 function = this.function;
                LandingUtils.checkParameterNotNull(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
