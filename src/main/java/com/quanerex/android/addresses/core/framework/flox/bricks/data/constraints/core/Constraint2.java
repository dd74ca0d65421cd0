/*
 * Base type for the validators. It holds the expected value, the error message and optional
 * tracking, and it leaves validate to subclasses, which cast the expected value to the type they
 * need.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class Constraint2 {
    private final String errorMessage;
    private final Object expected;
    private final ConstraintTracking tracking;

    public Constraint2(Object obj, String str, ConstraintTracking constraintTracking) {
        LandingUtils.checkParameterNotNull(str, "errorMessage");
        // The expected value is stored here without a null check, so subclasses add their own.
        this.expected = obj;
        this.errorMessage = str;
        this.tracking = constraintTracking;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final Object getExpected() {
        return this.expected;
    }

    public final ConstraintTracking getTracking() {
        return this.tracking;
    }

    public abstract boolean validate(Object obj);
}
