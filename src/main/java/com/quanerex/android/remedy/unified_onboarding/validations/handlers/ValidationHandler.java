/*
 * Runs lists of validation models against a read-only map of component values. Each engine's type
 * string picks a Validator, which is cached per handler. Within one model the engines run in order
 * until one reports invalid, and only that last outcome's entries are kept. The outcomes of all
 * models are merged: the flag is false if any model failed, and entries are joined in model order.
 * The all_components_have_to_validate type nests a second handler over the same values to check
 * child components.
 */
package com.quanerex.android.remedy.unified_onboarding.validations.handlers;

import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;
import com.quanerex.android.remedy.unified_onboarding.validations.validators.AllComponentsValidator;
import com.quanerex.android.remedy.unified_onboarding.validations.validators.RuleValidator;
import com.quanerex.android.remedy.unified_onboarding.validations.validators.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class that runs the validations of the validation models.
 */
public final class ValidationHandler {

    /**
     * Read-only view of the constructor's map. Every validator receives it, and nested handlers
     * wrap it again.
     */
    public final Map<String, Object> values;

    /**
     * Keyed by engine type. An entry is added the first time a known type is seen, so each handler
     * builds at most one validator per type.
     */
    public final HashMap<String, Validator> validatorCache = new HashMap<>();

    /**
     * Creates the instance of the ValidationHandler
     */
    public ValidationHandler(Map<String, Object> componentMap) {
        values = Collections.unmodifiableMap(componentMap);
    }

    /**
     * @param validationModels The list of atomic validation models.
     */
    public final ValidationOutcome validate(final List<ValidationModel> validationModels) {

        // Entries from every model are collected here, while the flag below only ever moves from
        // true to false.
        final List<ComponentError> componentErrors = new ArrayList<>();
        boolean finalValid = true;

        // A null or empty list gives a valid outcome with no entries.
        if (validationModels != null && !validationModels.isEmpty()) {
            for (final ValidationModel validationModel : validationModels) {
                // Starts valid and empty, so a model with no engines, or only unknown types, adds
                // nothing and stays valid.
                ValidationOutcome resultIteration = new ValidationOutcome(true);

                if (validationModel.getEngines() != null) {
                    for (final Engine engine : validationModel.getEngines()) {
                        Validator iterationValidator = null;

                        if (validatorCache.containsKey(engine.type)) {
                            iterationValidator = validatorCache.get(engine.type);
                        } else {
                            // Types missing from this switch leave the validator null and are not
                            // cached, so they are looked up again on every call and skipped.
                            switch (engine.type) {
                            case "always_true":
                                iterationValidator = new RuleValidator(RuleValidator.ALWAYS_TRUE);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "is_empty":
                                iterationValidator = new RuleValidator(RuleValidator.IS_EMPTY);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "file_size":
                                iterationValidator = new RuleValidator(RuleValidator.FILE_SIZE);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "image_aspect_ratio":
                                iterationValidator = new RuleValidator(RuleValidator.IMAGE_ASPECT_RATIO);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "image_dimension":
                                iterationValidator = new RuleValidator(RuleValidator.IMAGE_DIMENSION);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "no_option_selected":
                                iterationValidator = new RuleValidator(RuleValidator.NO_OPTION_SELECTED);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "regular_expression":
                                iterationValidator = new RuleValidator(RuleValidator.REGULAR_EXPRESSION);
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            case "all_components_have_to_validate":
                                // The nested handler has its own cache but shares the same values,
                                // so child components are checked against the same data.
                                iterationValidator = new AllComponentsValidator(new ValidationHandler(values));
                                validatorCache.put(engine.type, iterationValidator);
                                break;
                            }
                        }

                        if (iterationValidator != null) {
                            // Each engine replaces the previous outcome. With engines always_true
                            // then is_empty, both valid, only the is_empty entries reach the
                            // merged list.
                            resultIteration = iterationValidator.validate(values, validationModel, engine);

                            if (!resultIteration.valid) {
                                // The first failing engine stops this model, so its later engines
                                // never run and the failing entries are the ones kept.
                                break;
                            }
                        }
                    }
                }

                if (!resultIteration.valid) {
                    finalValid = false;
                }
                componentErrors.addAll(Arrays.asList(resultIteration.results));
            }
        }
        return new ValidationOutcome(finalValid, componentErrors.toArray(new ComponentError[0]));
    }
}
