/*
 * Stimulus handler that ignores its data map. It runs a coroutine body on the IO dispatcher
 * through LandingUtils.runBlockingLoop, giving it a newly created StimulusStorage and the context.
 */
package com.tortadex.android.stimulator.manager;

import android.content.Context;

import com.tortadex.android.stimulator.storage.StimulusStorage;

import java.util.Map;

import kotlinx.coroutines.Dispatchers;

public final class RefreshManager implements StimulusManager {

    @Override
    public final void execute(Context context, Map data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        StimulusStorage storage = new StimulusStorage();
        com.quanerex.android.mlwebkit.landing.LandingUtils.runBlockingLoop(Dispatchers.getIO(), new RefreshManager$execute$1(storage, context, null));
    }
}
