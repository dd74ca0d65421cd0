/*
 * Decides whether a value is present and compares that with the expected boolean, so the result is
 * true exactly when presence matches the flag. A false expected value therefore passes only absent
 * values: with expected false, "abc" fails while "  " and null pass.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

import com.quanerex.android.addresses.core.core.exceptions.NotSupportedRequiredTypeException;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CoordinatesData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import kotlin.text.StringsKt;

public final class RequiredConstraint extends Constraint2 implements Serializable {

    public static final RequiredConstraintCompanion Companion = new RequiredConstraintCompanion();

    public RequiredConstraint(boolean z, String str, ConstraintTracking constraintTracking) {
        // The flag is boxed into a Boolean to serve as the expected value, and validate unboxes it
        // again.
        super(Boolean.valueOf(z), str, constraintTracking);
        LandingUtils.checkParameterNotNull(str, "errorMessage");
    }

    @Override // com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2
    public boolean validate(Object value) {
        boolean z;
        boolean z2;
        boolean isBlank;
        // Presence rules: null is absent and any CoordinatesData is present. A String is present
        // when StringsKt.isBlank returns false, and a Boolean counts as its own value. Other types throw
        // NotSupportedRequiredTypeException.
        boolean booleanValue = ((Boolean) getExpected()).booleanValue();
        if (value != null) {
            if (value instanceof String) {
                isBlank = StringsKt.isBlank((CharSequence) value);
                z2 = !isBlank;
            } else if (value instanceof CoordinatesData) {
                z2 = true;
            } else if (value instanceof Boolean) {
                // A Boolean false counts as absent, so with expected true it fails the same way an
                // empty string does.
                z2 = ((Boolean) value).booleanValue();
            } else {
                // Any other type, such as an Integer, throws rather than returning false.
                throw new NotSupportedRequiredTypeException(value.getClass());
            }
            // Worked case with expected true: "  " is blank, so presence is false and the result
            // is false; "12" gives presence true and the result is true.
            if (booleanValue == z2) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
        // Null is absent, so it passes with expected false and fails with expected true.
        z2 = false;
        if (booleanValue == z2) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
