/*
 * Builds the parameter map for a request step and hands it, together with the event, to the
 * executeRequestEvent callback. Values are layered in a fixed order: component outputs first, then
 * modal outputs read through the fragment manager, then the caller's inputs converted to strings.
 * Each layer replaces keys already set by the layer before it.
 */
package com.tortadex.android.components.event.command;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.delta_components.model.event.step.RequestEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

/**
 * @see RequestEvent
 */
public final class RequestOutEventCommand implements StepEventCommand {

    @NonNull
    private final ModalOutputResolver modalManager;

    @NonNull
    private final Function2<StepEvent, Map<String, String>, Unit> executeRequestEvent;

    @NonNull
    private final FragmentManager fragmentManager;

    @Nullable
    private final ComponentLayoutManager componentManager;

    public RequestOutEventCommand(
        @Nullable ComponentLayoutManager componentManager,
        @NonNull Function2<StepEvent, Map<String, String>, Unit> executeRequestEvent,
        @NotNull ModalOutputResolver modalManager,
        @NonNull FragmentManager fragmentManager) {
        LandingUtils.checkParameterNotNull(executeRequestEvent, "executeRequestEvent");
        LandingUtils.checkParameterNotNull(modalManager, "modalManager");
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        this.componentManager = componentManager;
        this.executeRequestEvent = executeRequestEvent;
        this.modalManager = modalManager;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void execute(
        @NotNull StepEvent event,
        @Nullable Map<String, ? extends Object> inputs) {
        LandingUtils.checkParameterNotNull(event, "event");
        RequestEvent e = (RequestEvent) event;

        // Empty by default, so a missing component manager leaves only modal outputs and inputs.
        Map inParams = new LinkedHashMap();
        if (componentManager != null) {
            // A mutable copy is taken because the later putAll and put calls write into this map.
            inParams = MapsKt.toMutableMap(componentManager.collectOutputs());
        }

        Map inputModalOuts = modalManager.collectOutputs(fragmentManager);
        // Example: component {a:1, b:2}, modal {b:3} and inputs {b:4, c:null} give {a:1, b:"4"}.
        inParams.putAll(inputModalOuts);
        if (inputs != null) {
            Iterator iterator = inputs.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Values are converted with toString, so every merged value is a string. A
                    // null input value is skipped and leaves any earlier value for its key.
                    if (entry.getValue() != null) {
                        inParams.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        }

        // Called once per execute, even when all three sources are empty, in which case the map is
        // empty.
        executeRequestEvent.invoke(e, inParams);
    }

}
