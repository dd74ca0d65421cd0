/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer by passing each onChanged value
 * straight to the function. The case index chosen at construction changes only the parameter name
 * reported when the function is null: "$observer" for index 3, and "$tmp0" for every other index,
 * including values outside 0 to 6.
 */
package com.tortadex.android.userprofile.mvvm;

import androidx.lifecycle.Observer;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    /**
     * Fixed at construction. Any int is accepted, and values without their own case take the
     * default branch.
     */
    public final int caseIndex;

    public final Function1 function;

    public FunctionObserver(Function1 function, int index) {
        this.caseIndex = index;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseIndex) {
            case 0: {
                Function1 function = this.function;

                // In every branch the function is checked when a value arrives rather than in the
                // constructor, so a null function fails only on the first change. The function's
                // return value is ignored.
                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 2: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 3: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$observer");
                function.invoke(value);
                return;
            }
            case 4: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 5: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 6: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            default: {
                Function1 function = this.function;

                LandingUtils.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
