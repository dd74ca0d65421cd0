package com.quanerex.android.restclient.adapter.bus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates the id that an annotated element should have to share status bus information
 * with other {@link com.quanerex.android.restclient.adapter.bus.annotation.Identifier} elements having the same
 * id value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Identifier {

    /**
     * Elements whose identifier values match share status bus information; an unset value is 0,
     * the same default Subscribe uses.
     */
    int identifier() default 0;
}
