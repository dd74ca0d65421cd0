/*
 * Checks that a text value has at least as many characters as the Number stored as the expected
 * value; the Object overload casts to String and delegates to the typed overload.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

public final class MinLengthConstraint extends Constraint2 implements Serializable {

    public static final MinLengthConstraintCompanion Companion = new MinLengthConstraintCompanion();

    public MinLengthConstraint(Number number, String str, ConstraintTracking constraintTracking) {
        super(number, str, constraintTracking);
        LandingUtils.checkParameterNotNull(number, "expected");
        LandingUtils.checkParameterNotNull(str, "errorMessage");
    }

    @Override // com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2
    public boolean validate(Object obj) {
        // Any non-null argument that is not a String throws ClassCastException here.
        return validate((String) obj);
    }

    public boolean validate(String value) {
        // Null becomes "", so with expected 1 a missing value fails, and with expected 0 it
        // passes.
        if (value == null) {
            value = "";
        }
        // intValue truncates, so 2.9 acts as 2; with 3, "ab" fails and "abc" passes.
        if (value.length() >= ((Number) getExpected()).intValue()) {
            return true;
        }
        return false;
    }
}
