package com.quanerex.android.mlwebkit.page.util;

/**
 * Interface with no methods, implemented by ConfiguredUriValidator and held by
 * UriValidatorWrapper.
 */
public interface UriValidator {
}
