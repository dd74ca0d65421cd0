package com.quanerex.android.addresses.core.presentation.floxrender.eventflow;

import androidx.camera.core.impl.utils.r;
import androidx.lifecycle.LifecycleOwner;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class FloxRenderEventSubscriber {
    public final void subscribe(LifecycleOwner lifecycleOwner, Function2 block) {
        LandingUtils.checkParameterNotNull(lifecycleOwner, "lifecycleOwner");

        LandingUtils.startCoroutineAsync(r.o(lifecycleOwner), null, null, new FloxRenderEventHandler$subscribe$1(block, null), 3);
    }
}
