package com.quanerex.android.restclient.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to express the format of the Response.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FormatAnnotation {

    /**
     * Type of {@link ResponseFormat} that must correspond with the response format that the resource
     * is returning.
     * @return Value corresponding to enum {@link ResponseFormat}
     */
    ResponseFormat format();
}
