/*
 * Chooses the next step by the value of one collected output. execute gathers outputs from the
 * optional component layout, then from modals through the fragment manager. It reads the value
 * under the event's output key and looks that value up in the event's value-to-event map, falling
 * back to the false-branch key. The chosen key is posted through onEventPosted along with the
 * incoming inputs.
 */
package com.tortadex.android.components.event.command;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.delta_components.model.event.step.OutputBifurcationEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

/**
 * @see OutputBifurcationEvent
 */
public final class OutputBifurcationEventCommand implements StepEventCommand {

    @NonNull
    private final ModalOutputResolver modalManager;

    @NonNull
    private final FragmentManager fragmentManager;

    @Nullable
    private final ComponentLayoutManager componentManager;

    @NonNull
    private final Function3 onEventPosted;

    public OutputBifurcationEventCommand(
        @NotNull Function3 onEventPosted,
        @NotNull ModalOutputResolver modalManager,
        @NotNull FragmentManager fragmentManager, @Nullable ComponentLayoutManager componentManager) {
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        LandingUtils.checkParameterNotNull(modalManager, "modalManager");
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        this.onEventPosted = onEventPosted;
        this.modalManager = modalManager;
        this.fragmentManager = fragmentManager;
        this.componentManager = componentManager;
    }

    @Override
    public void execute(
        @NotNull StepEvent event,
        @Nullable Map<String, ? extends Object> inputs) {

        LandingUtils.checkParameterNotNull(event, "event");
        OutputBifurcationEvent e = (OutputBifurcationEvent) event;

        // Starts empty, so only modal outputs are used when no component manager was given.
        Map outputs = new LinkedHashMap();

        if (componentManager != null) {
            outputs = MapsKt.toMutableMap(componentManager.collectOutputs());
        }

        // Modal outputs are merged last, so they replace component outputs that have the same key.
        outputs.putAll(modalManager.collectOutputs(fragmentManager));
        // The value is cast to String; an absent output key yields null here.
        String outputValue = (String) outputs.get(e.getOutputKey());
        // Example: output plan=pro with valueEvent {pro: E1} posts E1. A value of basic with no
        // entry falls back to onFalseEvent, and if that is also null, nothing is posted.
        String eventKey = e.getValueEvent().get(outputValue);
        if (eventKey == null) {
            eventKey = e.getOnFalseEvent();
        }

        if (eventKey != null) {
            // The source passed is the fixed string OUTPUT_BIFURCATION_EVENT, not the event's own
            // id.
            this.onEventPosted.invoke("OUTPUT_BIFURCATION_EVENT", eventKey, inputs);
        }
    }

}
