/*
 * Exception for a type the required constraint cannot handle; its message, built with
 * concatStrings, starts with the type's simple name and asks for an id to be added.
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class NotSupportedRequiredTypeException extends AddressesCoreException {
    public NotSupportedRequiredTypeException(Class<?> type) {
        super(CameraOptionsHelper.concatStrings(type.getSimpleName(), " is not supported by required constraint, please add id."), null);
        LandingUtils.checkParameterNotNull(type, "type");
    }
}
