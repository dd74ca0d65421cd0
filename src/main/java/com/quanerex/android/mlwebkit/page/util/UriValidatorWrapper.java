package com.quanerex.android.mlwebkit.page.util;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds one UriValidator, checked for null at construction, in a final field; a
 * ConfiguredUriValidator is one value it can carry.
 */
public final class UriValidatorWrapper {
    public final UriValidator validator;

    public UriValidatorWrapper(UriValidator uriValidator) {
        LandingUtils.checkParameterNotNull(uriValidator, "validator");
        validator = uriValidator;
    }
}
