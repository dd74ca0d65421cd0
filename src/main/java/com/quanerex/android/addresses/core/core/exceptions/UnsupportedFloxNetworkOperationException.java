/*
 * Exception for a method the request performer does not support, e.g. method "PATCH" gives "Method
 * PATCH not supported in request performer".
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UnsupportedFloxNetworkOperationException extends AddressesCoreException {
    public UnsupportedFloxNetworkOperationException(String method) {
        super("Method " + method + " not supported in request performer", null);
        LandingUtils.checkParameterNotNull(method, "method");
    }
}
