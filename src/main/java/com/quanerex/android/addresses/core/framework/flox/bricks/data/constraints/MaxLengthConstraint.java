/*
 * Checks that a text value has at most as many characters as the Number stored as the expected
 * value; the Object overload casts to String and delegates to the typed overload.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

public final class MaxLengthConstraint extends Constraint2 implements Serializable {

    public static final MaxLengthConstraintCompanion Companion = new MaxLengthConstraintCompanion();

    public MaxLengthConstraint(Number number, String str, ConstraintTracking constraintTracking) {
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
        // Null becomes "" with length 0, so a missing value passes any non-negative limit.
        if (value == null) {
            value = "";
        }
        // intValue truncates, so 5.9 acts as 5; with 5, "abcde" passes and "abcdef" fails.
        if (value.length() <= ((Number) getExpected()).intValue()) {
            return true;
        }
        return false;
    }
}
