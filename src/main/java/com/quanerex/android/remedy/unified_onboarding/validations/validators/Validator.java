/*
 * Shared helpers for rule classes. Each subclass implements validate and uses these to build
 * outcomes, error entries and per-component action entries from a ValidationModel.
 */
package com.quanerex.android.remedy.unified_onboarding.validations.validators;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Component;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base class of the validators of a {@link ValidationModel}
 */
public abstract class Validator {

    /**
     * The message is stored in callbackUrl, which ComponentError copies into its message field.
     */
    public final ComponentError buildError(String componentId, String callbackUrl) {
        PVValidationCodeData data = new PVValidationCodeData(componentId, "show_error_component");
        data.callbackUrl = callbackUrl;
        return new ComponentError(data);
    }

    public final ValidationOutcome buildResult(boolean valid, List<ComponentError> results) {
        return new ValidationOutcome(valid, results.toArray(new ComponentError[0]));
    }

    /**
     * Makes one entry per model component, all with the same action: getActionTrue when the result
     * is true, getActionFalse otherwise. A model with two components and a false result yields two
     * getActionFalse entries.
     */
    public final List<ComponentError> buildComponentErrors(boolean validationResult, ValidationModel model) {
        List<ComponentError> componentErrors = new ArrayList<>();

        List<Component> components = model.getComponents();

        String action = validationResult ? model.getActionTrue() : model.getActionFalse();

        for (Component component : components) {
            PVValidationCodeData data = new PVValidationCodeData(component.id, action);
            componentErrors.add(new ComponentError(data));
        }
        return componentErrors;
    }

    /**
     * A failure carries exactly one error entry, and a success carries none.
     */
    public final ValidationOutcome failure(String componentId, String errorMessage) {
        return new ValidationOutcome(false, buildError(componentId, errorMessage));
    }

    public final ValidationOutcome success() {
        return new ValidationOutcome(true);
    }

    /**
     * A null flag counts as not negated.
     */
    public final boolean isNegated(Boolean value) {
        return value != null && value;
    }

    /**
     * Implementations receive the handler's read-only values, the model being checked and the
     * engine whose data names the components to read.
     */
    public abstract ValidationOutcome validate(final Map<String, Object> componentsMap, ValidationModel model, Engine engine);
}
