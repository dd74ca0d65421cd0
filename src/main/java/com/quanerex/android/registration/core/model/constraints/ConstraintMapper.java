/*
 * Maps server constraints, each with a type, an error message and a value, into the validating
 * constraint classes, one for each non-null input entry and in the same order. The value becomes
 * an int for the length constraints and is cast as it stands for required and regex.
 */
package com.quanerex.android.registration.core.model.constraints;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Turns the constraints that the server sends (type, error message, value) into the constraint
 * classes that validate a field: the role that the merged retrofit2.adapter.rxjava2.f (kind 19)
 * plays for the registration workflow.
 */
public final class ConstraintMapper {

    /**
     * A null list gives an empty list, and null entries are skipped without leaving a gap.
     */
    public final List map(List list) {
        ArrayList constraints = new ArrayList<>();
        if (list != null) {
            for (Constraint constraint : (List<Constraint>) list) {
                if (constraint != null) {
                    String errorMessage = constraint.getErrorMessage();
                    String type = constraint.getType();
                    // A Double is truncated, so 8.0 and 8.9 both give 8. An Integer is used as is,
                    // and any other value, or none, leaves 0.
                    Class valueClass = constraint.getValue() != null ? constraint.getValue().getClass() : null;
                    int intValue = 0;
                    if (valueClass == Double.class) {
                        intValue = ((Double) constraint.getValue()).intValue();
                    } else if (valueClass == Integer.class) {
                        intValue = (Integer) constraint.getValue();
                    }
                    // A null type throws here, which aborts the whole mapping just as an unknown
                    // type does.
                    Objects.requireNonNull(type);
                    Constraint built;
                    switch (type) {
                        case "checkScoreForDv":
                            built = new CheckScoreForDvConstraint(errorMessage, "checkScoreForDv");
                            break;
                        case "correlativeCharacters":
                            built = new NotConsecutiveCharactersConstraint(errorMessage, "correlativeCharacters");
                            break;
                        case "maxLength":
                            // A maxLength sent as 20.0 gets 20, and a missing value gets 0.
                            built = new MaxLengthCharacterConstraint(errorMessage, "maxLength", intValue);
                            break;
                        case "required":
                            // The value must be a Boolean here, or the cast throws.
                            built = new RequiredConstraint(errorMessage, "required",
                                    (Boolean) constraint.getValue());
                            break;
                        case "minLength":
                            built = new MinLengthCharacterConstraint(errorMessage, "minLength", intValue);
                            break;
                        case "regex":
                            // The regex value is cast to String, so a non-string value throws
                            // ClassCastException.
                            built = new RegexConstraint(errorMessage, "regex", (String) constraint.getValue());
                            break;
                        case "equalSpecificString":
                            built = new NotNameOrLastNameInPasswordConstraint(errorMessage, "equalSpecificString");
                            break;
                        default:
                            // One unknown type aborts the whole list; nothing built so far is
                            // returned.
                            throw new IllegalArgumentException("Type " + type + " not supported");
                    }
                    // Reached only after a type matched, so each kept entry adds exactly one
                    // constraint.
                    constraints.add(built);
                }
            }
        }
        return constraints;
    }
}
