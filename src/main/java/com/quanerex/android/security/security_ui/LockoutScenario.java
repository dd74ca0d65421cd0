/*
 * Lists the lock-screen situations that are passed to the tracker, each with the string that
 * toString returns for it.
 */
package com.quanerex.android.security.security_ui;

public enum LockoutScenario {
    APPLOCK_DEFAULT("default"),
    LOCKOUT_NO_FACETEC("lockout_no_facetec"),
    LOCKOUT_FACETEC_FIRST_ATTEMPT("lockout_facetec_first_attempt"),
    LOCKOUT_FACETEC_SECOND_ATTEMPT("lockout_facetec_second_attempt");

    private final String scenario;

    LockoutScenario(String scenario) {
        this.scenario = scenario;
    }

    /**
     * Returns the stored lowercase string rather than the constant name, so the two can differ in
     * case.
     */
    @Override
    public String toString() {
        return scenario;
    }
}
