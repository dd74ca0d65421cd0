/*
 * Mutable holder for validation state: a list of validatable items, a list of errors, and three
 * public flags that start false.
 */
package com.quanerex.android.registration.core.view.default_step.validation;

import java.util.LinkedList;

public final class ValidationProcessor {

    public final LinkedList validables;
    public final LinkedList errors;
    public boolean stepValid;
    public boolean checkboxValid;
    public boolean componentsValid;

    public ValidationProcessor() {
        // Both lists are raw and created empty here, so callers can add to them right away but get
        // no type checking.
        validables = new LinkedList();
        errors = new LinkedList();
    }

    @Override
    public String toString() {
        // Only the two lists are printed; the three flags are left out.
        return "ValidationProcessor{" +
            "validables=" + validables +
            ", errors=" + errors +
            '}';
    }
}
