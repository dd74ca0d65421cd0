/*
 * Validates form inputs against their configured constraints and shows the resulting error on the
 * widget. validateAndShowError first checks whether the widget's current error matches a
 * constraint message, after mapping through the widget's errorMessages. An error that matches none
 * is kept; otherwise the supplied function picks the first failing constraint and its localized
 * message is set. findFailingConstraint returns the first failing constraint of a list selected
 * from a group, and validateTriggered runs the check with TRIGGERED tracking. A widget left with
 * an error may be focused with the keyboard shown, and is tracked.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty1;
import kotlin.text.StringsKt;

public abstract class FormValidator {

    /**
     * Validates the input and shows the error of the first failing constraint.
     * An error that was not set by one of the input's constraints is kept.
     *
     * @param widget The input to validate
     * @param flox The Flox instance used for tracking
     * @param getFailedConstraint Function returning the first failing constraint, or null
     * @param validationType The kind of validation that is tracked
     * @param requestFocus Whether the input is focused when it has an error
     * @return true if the input has no error after validating, false otherwise
     */
    public static boolean validateAndShowError(FormInput widget,
           Flox flox,
           Function0 getFailedConstraint,
           ConstraintTracking.Type validationType,
           boolean requestFocus) {

        // Becomes true only when the widget ends with a null or blank error.
        boolean isValid = false;
        ConstraintTracking trackingConstraint = null;

        String error = widget.getError();
        // A null or blank error leaves nothing to preserve, so the failing constraint is looked up
        // directly.
        boolean shouldGetFromConstraints = error == null || StringsKt.isBlank(error);

        // The labelled block lets the kept-error and cleared-error branches skip the constraint
        // lookup and go straight to the shared result handling.
        validation:
        {
            if (!shouldGetFromConstraints) {
                boolean isConstraintError = false;
                String errorMessage = widget.getError();

                ConstraintsGroup constraints = widget.getConstraints();
                List immediateConstraints = constraints != null ? constraints.immediateConstraints : null;
                if (immediateConstraints == null) {
                    immediateConstraints = EmptyList.INSTANCE;
                }
                ConstraintsGroup triggeredGroup = widget.getConstraints();
                List triggeredConstraints = triggeredGroup != null ? triggeredGroup.triggeredConstraints : null;
                // Immediate constraints come first, then triggered ones; a missing group or list
                // counts as empty.
                ArrayList constraintsList = (ArrayList) CollectionsKt.plus(immediateConstraints,
                        triggeredConstraints == null ? EmptyList.INSTANCE : triggeredConstraints);

                Iterator iterator = constraintsList.iterator();
                while (iterator.hasNext()) {
                    Constraint2 constraintFromConfiguration = (Constraint2) iterator.next();
                    String errorMessageForConstraint = constraintFromConfiguration.getErrorMessage();
                    Map errorMap = widget.getErrorMessages();
                    if (errorMap != null) {
                        // The constraint's message is also a key into errorMessages: if required
                        // maps to Enter a value, the comparison uses Enter a value, while an
                        // unmapped key is compared as is.
                        String localErrorMessage = (String) errorMap.get(errorMessageForConstraint);
                        if (localErrorMessage != null) {
                            errorMessageForConstraint = localErrorMessage;
                        }
                    }
                    // A match means the shown error belongs to a constraint, so it is recomputed
                    // below rather than kept.
                    if (LandingUtils.equalsNullSafe(errorMessageForConstraint, errorMessage)) {
                        isConstraintError = true;
                        break;
                    }
                }
                if (!isConstraintError) {
                    // The current error does not come from a constraint, so it is kept
                    String errorAfterValidating = widget.getError();
                    // A non-blank error that no constraint produced is kept and tracked with the
                    // group-level tracking; a blank one is cleared.
                    if (errorAfterValidating != null && !StringsKt.isBlank(errorAfterValidating)) {
                        ConstraintsGroup constraintsForTracking = widget.getConstraints();
                        if (constraintsForTracking != null) {
                            trackingConstraint = constraintsForTracking.tracking;
                        }
                        break validation;
                    }
                    widget.clearError();
                    break validation;
                }
            }

            // Reached when there was no error or the error came from a constraint; null from the
            // function means no constraint failed.
            Constraint2 constraint = (Constraint2) getFailedConstraint.invoke();
            if (constraint != null) {
                String currentError = constraint.getErrorMessage();
                Map map = widget.getErrorMessages();
                if (map != null) {
                    String localizedError = (String) map.get(currentError);
                    if (localizedError != null) {
                        currentError = localizedError;
                    }
                }

                widget.setError(currentError);
                // A constraint's own tracking takes precedence over the group's tracking.
                ConstraintTracking tracking = constraint.getTracking();
                if (tracking == null) {
                    ConstraintsGroup constraints = widget.getConstraints();
                    trackingConstraint = constraints != null ? constraints.tracking : null;
                } else {
                    trackingConstraint = tracking;
                }
            } else {
                widget.clearError();
            }
        }

        // Validity is read back from the widget, so a kept error that no constraint produced also
        // makes the result false.
        String finalErrorMessage = widget.getError();
        if (finalErrorMessage == null || StringsKt.isBlank(finalErrorMessage)) {
            isValid = true;
        } else {
            // Only inputs that are Views get focus and the keyboard; other FormInput
            // implementations skip this step.
            if (requestFocus && widget instanceof View) {
                View view = (View) widget;
                view.requestFocus();
                ViewExtensions.showKeyboard(view);
            }
            if (trackingConstraint != null) {
                // Tracking runs only on failure, with the error and value as they stand after
                // validation.
                trackingConstraint.track(flox, validationType, widget.getError(), widget.getValue());
            }
        }

        return isValid;
    }

    /**
     * Returns the first constraint, in list order, whose validate fails on the current value.
     * Items that are not Constraint2 are skipped. A null group or list gives null.
     */
    public static Constraint2 findFailingConstraint(FormInput widget,
            ConstraintsGroup config, KProperty1 propertySelector) {
        if (config != null) {
            List constraints = (List) propertySelector.invoke(config);
            if (constraints != null) {
                ArrayList typedConstraints = new ArrayList<>();
                for (Object item : constraints) {
                    if (item instanceof Constraint2) {
                        typedConstraints.add(item);
                    }
                }
                for (Object item : typedConstraints) {
                    // The loop stops at the first failure, so with constraints A then B where A
                    // fails, B's validate is not called.
                    if (!((Constraint2) item).validate(widget.getValue())) {
                        return (Constraint2) item;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * The flox is checked for null before validating with true and TRIGGERED tracking.
     */
    public static boolean validateTriggered(FormInput input, Flox flox, boolean requestFocus) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return validateAndShowError(input, flox, FormInputView.failingConstraintOf(input, true), ConstraintTracking.Type.TRIGGERED, requestFocus);
    }

}
