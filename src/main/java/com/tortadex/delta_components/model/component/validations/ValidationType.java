/*
 * Runtime-retained type annotation that tags a type with a validation type string, so it can be
 * read by reflection.
 */
package com.tortadex.delta_components.model.component.validations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ValidationType {
    String validationType();
}
