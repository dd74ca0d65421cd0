package com.quanerex.android.restclient.adapter.bus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mark a method of an object as a status bus event consumer.
 *
 * <p> It is valid to define methods:
 * <ul>
 *    <li>Annotated with {@link com.quanerex.android.restclient.adapter.bus.annotation.Subscribe}
 *    <li>One parameter only. Allowed types: RequestException, Response
 * </ul>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {

    /**
     * Specify which identifiers the subscriber should handle status bus events from. The default value is
     * identifier=0.
     */
    int[] identifier() default {0};
}
