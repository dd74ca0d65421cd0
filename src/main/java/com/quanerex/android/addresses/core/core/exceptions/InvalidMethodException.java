/*
 * Exception that steers callers from one method to another, e.g. method "a" and actualMethod "b"
 * give "You shouldn't use the method a. Use b instead."
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidMethodException extends AddressesCoreException {
    public InvalidMethodException(String method, String actualMethod) {
        super("You shouldn't use the method " + method + ". Use " + actualMethod + " instead.", null);
        LandingUtils.checkParameterNotNull(method, "method");
        LandingUtils.checkParameterNotNull(actualMethod, "actualMethod");
    }
}
