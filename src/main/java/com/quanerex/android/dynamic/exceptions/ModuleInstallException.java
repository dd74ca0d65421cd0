package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Base exception class that represent a error installing a module.
 */
public abstract class ModuleInstallException extends PlayCoreException {
    /**
     * All module install errors share this base; the message reaches PlayCoreException first.
     */
    public ModuleInstallException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
