/*
 * Wraps a Kotlin Function1 as a Serializable ReloadListener, forwarding each reloaded brick to
 * that function.
 */
package com.quanerex.android.flox.engine;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.ReloadListener;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FunctionReloadListener implements ReloadListener, Serializable {
    public final int variant;
    public final Function1 callback;

    @Override
    public final void onReload(FloxBrick floxBrick) {
        Function1 function1 = this.callback;
        // Case 0 and every other variant take identical steps. The callback goes to
        // LandingUtils.checkParameterNotNull, then is invoked with the brick, and its return value
        // is ignored.
        switch (this.variant) {
            case 0:
                LandingUtils.checkParameterNotNull(function1, "$tmp0");
                function1.invoke(floxBrick);
                return;
            default:
                LandingUtils.checkParameterNotNull(function1, "$tmp0");
                function1.invoke(floxBrick);
                return;
        }
    }

    /**
     * Takes the function first and the variant second.
     */
    public FunctionReloadListener(Function1 function1, int variant) {
        this.variant = variant;
        this.callback = function1;
    }
}
