/*
 * Checks that every listed child component validates. It runs each child's own validation models
 * through a nested ValidationHandler, then checks the child's isValid flag. The result can be
 * negated, and the returned entries carry the model's true or false action for each of its
 * components.
 */
package com.quanerex.android.remedy.unified_onboarding.validations.validators;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Component;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Validates if there are incompleted components.
 */
public final class AllComponentsValidator extends Validator {

    public final ValidationHandler handler;

    public AllComponentsValidator(ValidationHandler handler) {
        this.handler = handler;
    }

    @Override
    public final ValidationOutcome validate(Map<String, Object> componentsMap, ValidationModel model, Engine engine) {
        // Without engine data there is nothing to check, so the rule passes with no entries.
        if (engine.data == null) {
            return success();
        }

        boolean valid = true;

        for (Component component : engine.data.components) {
            // Components that are absent or not OutputIdentifiable are skipped. A present one must
            // also be a ValidationsModel for the cast to hold.
            if (componentsMap.containsKey(component.id) && componentsMap.get(component.id) instanceof
                    OutputIdentifiable) {
                ValidationsModel validationsModel = (ValidationsModel) componentsMap.get(component.id);
                // Only the nested flag is used and its entries are dropped. The first failing
                // child stops the loop.
                if (!handler.validate(validationsModel.getValidations()).valid) {
                    valid = false;
                    break;
                }

                if (!validationsModel.isValid()) {
                    valid = false;
                    break;
                }
            }
        }

        if (isNegated(engine.negated)) {
            valid = !valid;
        }


        // Built after negation, so a valid result carries getActionTrue entries and an invalid one
        // getActionFalse entries.
        List<ComponentError> errors = buildComponentErrors(valid, model);

        if (valid) {
            return buildResult(true, errors);
        }

        ArrayList<ComponentError> finalErrors = new ArrayList<>();

        finalErrors.addAll(errors);

        return buildResult(false, finalErrors);
    }
}
