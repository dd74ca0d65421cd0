/*
 * Exception for a class that has no UI type associated; its message is built with
 * concatThreeStrings from fixed text and the class's simple name, and it tells the caller to use
 * the ComponentTypes annotation.
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class IllegalComponentTypeClassException extends AddressesCoreException {
    public IllegalComponentTypeClassException(Class<?> clazz) {
        super(CameraOptionsHelper.concatThreeStrings("The class ", clazz.getSimpleName(), " doesn't have an ui type" +
                " associated. Use the ComponentTypes annotation."), null);
        LandingUtils.checkParameterNotNull(clazz, "clazz");
    }
}
