/*
 * Checks a text value against the regular expression stored as the expected String, and the whole
 * text must match; null is treated as the empty string.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import kotlin.text.Regex;

public final class PatternConstraint extends Constraint2 implements Serializable {

    public static final PatternConstraintCompanion Companion = new PatternConstraintCompanion();

    public PatternConstraint(String str, String str2, ConstraintTracking constraintTracking) {
        super(str, str2, constraintTracking);
        LandingUtils.checkParameterNotNull(str, "expected");
        LandingUtils.checkParameterNotNull(str2, "errorMessage");
    }

    @Override // com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2
    public boolean validate(Object obj) {
        // Any non-null argument that is not a String throws ClassCastException here.
        return validate((String) obj);
    }

    public boolean validate(String value) {
        if (value == null) {
            value = "";
        }
        // The pattern is compiled on every call, so an invalid one fails here and not at
        // construction; "[0-9]{5}" accepts "12345" but rejects "a12345".
        return new Regex((String) getExpected()).matches(value);
    }
}
