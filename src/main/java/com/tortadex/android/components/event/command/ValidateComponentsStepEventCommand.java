/*
 * Runs a ValidateComponents step. It checks the listed components through the layout manager and,
 * when a modal is open, through the modal's input validation too. If both pass it posts the
 * event's valid event, and otherwise its failure event. The outcome goes back through the
 * stepEventPosted callback, together with the same data map execute received.
 */
package com.tortadex.android.components.event.command;

import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.modal.ModalCallbacks;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.ValidateComponents;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ValidateComponentsStepEventCommand implements StepEventCommand {

    private final ModalOutputResolver modalManager;
    private final ComponentLayoutManager componentManager;
    private final FragmentManager fragmentManager;
    /**
     * Called with an event and a data map; it is used for both the valid and the failure outcome.
     */
    private final Function2 stepEventPosted;

    public ValidateComponentsStepEventCommand(ComponentLayoutManager componentManager, ModalOutputResolver modalManager,
                                              FragmentManager fragmentManager, Function2 stepEventPosted) {
        LandingUtils.checkParameterNotNull(modalManager, "modalManager");
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        LandingUtils.checkParameterNotNull(stepEventPosted, "stepEventPosted");

        this.componentManager = componentManager;
        this.modalManager = modalManager;
        this.fragmentManager = fragmentManager;
        this.stepEventPosted = stepEventPosted;
    }


    @Override
    public void execute(StepEvent stepEvent, Map<String, ?> data) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");

        ValidateComponents event = (ValidateComponents) stepEvent;

        // Starts false, so a null layout manager always leads to the failure branch, even when the
        // modal inputs pass.
        boolean isValid = false;
        ComponentLayoutManager componentManager = this.componentManager;
        if (componentManager != null) {
            isValid = componentManager.validateComponents(event.getComponentsToValidate());
        }

        // Starts true, so a null result from validateInputs does not block the valid outcome.
        boolean areInputsValid = true;
        ModalOutputResolver modalOutputResolver = this.modalManager;

        FragmentManager fragmentManager = this.fragmentManager;
        List<String> componentsToValidate = event.getComponentsToValidate();
        // Without an open modal there is nothing more to validate
        ModalCallbacks modal = modalOutputResolver.findOutputFragment(fragmentManager);
        Boolean isValidInputs = modal != null ? modal.validateInputs(componentsToValidate) : null;
        if (isValidInputs != null) {
            areInputsValid = isValidInputs;
        }

        // Both checks must pass. When either one fails and the event defines no failure event,
        // nothing is posted.
        if (isValid && areInputsValid) {
            stepEventPosted.invoke(event.getOnValidEvent(), data);
        } else if (event.getOnFailureEvent() != null) {
            stepEventPosted.invoke(event.getOnFailureEvent(), data);
        }
    }
}
