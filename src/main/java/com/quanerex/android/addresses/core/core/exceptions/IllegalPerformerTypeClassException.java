/*
 * Exception for a class that has no performer type associated; its message is built with
 * concatThreeStrings from the class's simple name and fixed text, and it points to the
 * PerformerType annotation.
 */
package com.quanerex.android.addresses.core.core.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class IllegalPerformerTypeClassException extends AddressesCoreException {
    public IllegalPerformerTypeClassException(Class<?> clazz) {
        super(CameraOptionsHelper.concatThreeStrings("The class ", clazz.getSimpleName(), " doesn't have a performer type associated." +
                " Use the PerformerType annotation."), null);
        LandingUtils.checkParameterNotNull(clazz, "clazz");
    }
}
