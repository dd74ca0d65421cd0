/*
 * Annotation kept at runtime, so reflection can read its data type and its single key.
 */
package com.quanerex.android.addresses.core.framework.flox.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FloxKeyArg {
    Class dataType();

    String key();
}
