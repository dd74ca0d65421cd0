/*
 * Pairs a validity flag with its entries. The varargs array is cloned, so a call with no entries
 * gives an empty array.
 */
package com.quanerex.android.remedy.unified_onboarding.validations;

/**
 * Holds the outcome of a validation
 */
public final class ValidationOutcome {

    public final boolean valid;

    public final ComponentError[] results;

    public ValidationOutcome(boolean valid, ComponentError... results) {
        this.valid = valid;
        this.results = results.clone();
    }
}
