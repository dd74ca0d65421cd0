/*
 * Exception for a constraint whose value does not have the expected type; the message quotes the
 * constraint name and adds the expected type and the raw value.
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidConstraintValueException extends AddressesCoreException {
    public InvalidConstraintValueException(String constraintName, Class<?> expectedType, String actualValue) {
        // A Class prints through its toString, so expectedType Integer.class and actualValue "abc"
        // give "... expected a value of type class java.lang.Integer but get abc".
        super("The constraint \"" + constraintName + "\" expected a value of type " + expectedType + " but get " + actualValue, null);
        LandingUtils.checkParameterNotNull(constraintName, "constraintName");
        LandingUtils.checkParameterNotNull(expectedType, "expectedType");
        LandingUtils.checkParameterNotNull(actualValue, "actualValue");
    }
}
