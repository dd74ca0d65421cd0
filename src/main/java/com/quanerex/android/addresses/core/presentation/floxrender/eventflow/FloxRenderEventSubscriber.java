/*
 * Starts a coroutine in the lifecycle scope of the given owner, so it is cancelled when that
 * lifecycle is destroyed. The coroutine runs the supplied block wrapped in
 * FloxRenderEventHandlerSubscribeBlock.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.eventflow;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class FloxRenderEventSubscriber {
    /**
     * lifecycleOwner is checked for null, but block is passed on without a check.
     */
    public final void subscribe(LifecycleOwner lifecycleOwner, Function2 block) {
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");

        LandingUtils.startCoroutineAsync(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null,
                (scope, continuation) -> new FloxRenderEventHandlerSubscribeBlock(block).invoke((kotlin.coroutines.Continuation) continuation), 3);
    }
}
