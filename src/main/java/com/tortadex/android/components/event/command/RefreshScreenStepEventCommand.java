/*
 * Adapts a refresh step event to a caller-supplied callback that takes no arguments. The event is
 * only null-checked, and neither its type, its contents nor the inputs map affect the call.
 */
package com.tortadex.android.components.event.command;

import androidx.annotation.NonNull;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshScreenStepEventCommand implements StepEventCommand {

    @NonNull
    private final Function0<Unit> refresh;

    public RefreshScreenStepEventCommand(@NotNull Function0<Unit> refresh) {
        LandingUtils.checkParameterNotNull(refresh, "refresh");
        this.refresh = refresh;
    }

    @Override
    public void execute(@NotNull StepEvent event, @Nullable Map<String, ? extends Object> inputs) {
        LandingUtils.checkParameterNotNull(event, "event");
        // Runs on the calling thread, once for each execute.
        this.refresh.invoke();
    }

}
