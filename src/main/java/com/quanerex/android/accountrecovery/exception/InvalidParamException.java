/*
 * Exception for an invalid parameter; the message must not be null.
 */
package com.quanerex.android.accountrecovery.exception;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidParamException extends AccountRecoveryException {
    public InvalidParamException(String str) {
        super(str, null);
        // Checked after the super call, since Java requires the super call to come first.
        LandingUtils.checkParameterNotNull(str, "message");
    }
}
