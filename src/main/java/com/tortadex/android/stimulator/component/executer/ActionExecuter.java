/*
 * Runs a single stimulus event: it launches a coroutine body on the IO dispatcher through
 * LandingUtils.runBlockingLoop and gives it the event, this executer and the context.
 */
package com.tortadex.android.stimulator.component.executer;

import android.content.Context;

import com.quanerex.android.scanner.base.behaviour.a;
import com.tortadex.stimulator.model.StimulusEventData;

import kotlinx.coroutines.Dispatchers;

public final class ActionExecuter {

    public final a behaviour;

    public ActionExecuter(a scannerBehaviour) {
        this.behaviour = scannerBehaviour;
    }

    public final void execute(Context context, StimulusEventData eventData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Only context is null-checked; eventData is handed to the coroutine body exactly as
        // received.
        com.quanerex.android.mlwebkit.landing.LandingUtils.runBlockingLoop(Dispatchers.getIO(), new ActionExecuter$execute$1(eventData, this, context, null));
    }
}
